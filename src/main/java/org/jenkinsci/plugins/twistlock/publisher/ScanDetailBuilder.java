/*
 * Detail factory for the drill-down pages. It swaps in the plugin's own label provider, tab detail
 * and fixed-vulnerabilities detail, so those pages show vulnerability wording.
 */
package org.jenkinsci.plugins.twistlock.publisher;

import hudson.model.Run;
import hudson.plugins.analysis.util.model.AnnotationContainer;
import hudson.plugins.analysis.util.model.FileAnnotation;
import hudson.plugins.analysis.views.DetailFactory;
import hudson.plugins.analysis.views.FixedWarningsDetail;
import hudson.plugins.analysis.views.TabDetail;

import java.util.Collection;

/**
 * Builds a details view for each vulnerability.
 */
public class ScanDetailBuilder extends DetailFactory {
    /** {@inheritDoc} */
    @Override
    protected void attachLabelProvider(final AnnotationContainer container) {
        // Each container gets a new provider that keeps its package category title.
        container.setLabelProvider(new ScanAnnotationsLabelProvider(container.getPackageCategoryTitle()));
    }

    /** {@inheritDoc} */
    @Override
    protected TabDetail createTabDetail(final Run<?, ?> owner, final Collection<FileAnnotation> annotations, final String url, final String defaultEncoding) {
        // Tabs are built as ScanTabDetail with the same owner, annotations, URL and encoding.
        return new ScanTabDetail(owner, annotations, url, defaultEncoding);
    }

    /** {@inheritDoc} */
    @Override
    protected FixedWarningsDetail createFixedWarningsDetail(final Run<?, ?> owner,
            final Collection<FileAnnotation> fixedWarnings, final String defaultEncoding, final String displayName) {
        // The display name is passed on as the header, but FixedScanDetail.getDisplayName returns
        // its own localized name.
        return new FixedScanDetail(owner, fixedWarnings, defaultEncoding, displayName);
    }
}
