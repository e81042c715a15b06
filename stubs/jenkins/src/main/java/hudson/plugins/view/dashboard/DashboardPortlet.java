// Stand-in for Jenkins: a portlet of a dashboard view.
package hudson.plugins.view.dashboard;

public abstract class DashboardPortlet {
    protected DashboardPortlet(String name) {
    }
}
