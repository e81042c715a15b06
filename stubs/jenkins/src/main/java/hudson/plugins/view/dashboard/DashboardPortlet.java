// Stand-in for Jenkins: a portlet of a dashboard view.
package hudson.plugins.view.dashboard;

public abstract class DashboardPortlet {
    private final String name;

    protected DashboardPortlet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
