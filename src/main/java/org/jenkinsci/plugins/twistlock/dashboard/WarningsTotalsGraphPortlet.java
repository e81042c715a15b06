/*
 * Dashboard portlet that draws a totals graph of vulnerability counts across the jobs of a view,
 * built on the analysis-core graph portlet base. The base class is told which project action to
 * read (ScanProjectAction), which plugin name to use (from Utils) and which graph to draw
 * (TotalsGraph); the nested descriptor registers the portlet with the dashboard view under a
 * localized name.
 */
package org.jenkinsci.plugins.twistlock.dashboard;

import hudson.Extension;
import hudson.model.Descriptor;
import hudson.plugins.analysis.core.AbstractProjectAction;
import hudson.plugins.analysis.dashboard.AbstractWarningsGraphPortlet;
import hudson.plugins.analysis.graph.BuildResultGraph;
import hudson.plugins.analysis.graph.TotalsGraph;
import hudson.plugins.view.dashboard.DashboardPortlet;

import org.jenkinsci.plugins.twistlock.Messages;
import org.jenkinsci.plugins.twistlock.Utils;
import org.jenkinsci.plugins.twistlock.publisher.ScanProjectAction;
import org.kohsuke.stapler.DataBoundConstructor;

/**
 * Shows the total number of vulnerabilities for the views jobs.
 */
public final class WarningsTotalsGraphPortlet extends AbstractWarningsGraphPortlet {
    /**
     * Creates a new instance of {@link WarningsTotalsGraphPortlet}.
     */
    @DataBoundConstructor
    public WarningsTotalsGraphPortlet(final String name, final String width, final String height, final String dayCount) {
        super(name, width, height, dayCount);

        // getGraphType returns a new TotalsGraph on every call, so the graph configured here is a
        // separate instance from any later call's result.
        configureGraph(getGraphType());
    }

    @Override
    protected Class<? extends AbstractProjectAction<?>> getAction() {
        // Only jobs carrying a ScanProjectAction supply data to this portlet.
        return ScanProjectAction.class;
    }

    @Override
    protected String getPluginName() {
        // The plugin name comes from the shared Utils helper rather than from
        // PublisherDescriptor.PLUGIN_ID.
        return Utils.getPluginName();
    }

    @Override
    protected BuildResultGraph getGraphType() {
        return new TotalsGraph();
    }

    /**
     * Descriptor of the {@link WarningsTotalsGraphPortlet} class.
     */
    @Extension(optional = true)
    public static class WarningsGraphDescriptor extends Descriptor<DashboardPortlet> {
        @Override
        public String getDisplayName() {
            return Messages.Portlet_WarningsTotalsGraph();
        }
    }
}
