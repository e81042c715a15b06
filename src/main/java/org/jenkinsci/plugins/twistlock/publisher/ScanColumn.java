package org.jenkinsci.plugins.twistlock.publisher;

import hudson.Extension;
import hudson.plugins.analysis.views.WarningsCountColumn;
import hudson.views.ListViewColumnDescriptor;

import org.jenkinsci.plugins.twistlock.Messages;
import org.kohsuke.stapler.DataBoundConstructor;

/**
 * Shows the vulnerability distribution in a separate column.
 *
 */
public class ScanColumn extends WarningsCountColumn<ScanProjectAction> {
    /**
     * Creates a new instance of {@link ScanColumn}.
     */
    @DataBoundConstructor
    public ScanColumn(){
    }

    /**
     * Shows this column only for the {@link ScanProjectAction}.
     */
    @Override
    protected Class<ScanProjectAction> getProjectAction() {
        // Counts come only from jobs that carry a ScanProjectAction.
        return ScanProjectAction.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getColumnCaption() {
        return Messages.Column_Header();
    }

    /**
     * Descriptor of the {@link ScanColumn} class.
     */
    @Extension(optional = true)
    public static class ColumnDescriptor extends ListViewColumnDescriptor {
        @Override
        public boolean shownByDefault() {
            // Not added to new list views automatically. Users have to add the column themselves.
            return false;
        }

        @Override
        public String getDisplayName() {
            return Messages.Column_Description();
        }
    }
}
