package org.jenkinsci.plugins.twistlock.dashboard;

import hudson.Extension;
import hudson.model.Descriptor;
import hudson.plugins.analysis.core.AbstractProjectAction;
import hudson.plugins.analysis.dashboard.AbstractWarningsTablePortlet;
import hudson.plugins.view.dashboard.DashboardPortlet;

import org.jenkinsci.plugins.twistlock.Messages;
import org.jenkinsci.plugins.twistlock.publisher.ScanProjectAction;
import org.kohsuke.stapler.DataBoundConstructor;

/**
 * A portlet that shows number of vulnerabilities per job.
 */
public class WarningsTablePortlet extends AbstractWarningsTablePortlet {
    /**
     * Creates a new instance of {@link WarningsTablePortlet}.
     */
    @DataBoundConstructor
    public WarningsTablePortlet(String name, boolean canHideZeroWarningsProjects) {
        // The flag lets a user hide jobs whose scans found no vulnerabilities.
        super(name, canHideZeroWarningsProjects);
    }

    /**
     * Shows this portlet only for the {@link ScanProjectAction}.
     */
    @Override
    protected Class<? extends AbstractProjectAction<?>> getAction() {
        // Only jobs that carry a ScanProjectAction get a row in the table.
        return ScanProjectAction.class;
    }

    /**
     * Descriptor of the {@link WarningsTablePortlet} class.
     */
    @Extension(optional = true)
    public static class WarningsPerJobDescriptor extends Descriptor<DashboardPortlet> {
        /**
         * Optional extension, so it is registered only when the dashboard view and analysis
         * classes it extends are present.
         */
        @Override
        public String getDisplayName() {
            return Messages.Portlet_WarningsTable();
        }
    }
}
