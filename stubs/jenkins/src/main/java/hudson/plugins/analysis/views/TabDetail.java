// Stand-in for Jenkins: analysis-core's tab of a result's page.
package hudson.plugins.analysis.views;

import hudson.model.Run;
import hudson.plugins.analysis.util.model.AnnotationContainer;
import hudson.plugins.analysis.util.model.FileAnnotation;

import java.util.Collection;

public class TabDetail extends AnnotationContainer {
    public TabDetail(Run<?, ?> owner, DetailFactory detailFactory, Collection<FileAnnotation> annotations, String url,
            String defaultEncoding) {
        // Owner, url and encoding are dropped, unlike analysis-core.
        addAnnotations(annotations);
    }
}
