// Stand-in for Jenkins: analysis-core's page of the warnings fixed since the reference build.
package hudson.plugins.analysis.views;

import hudson.model.Run;
import hudson.plugins.analysis.util.model.AnnotationContainer;
import hudson.plugins.analysis.util.model.FileAnnotation;

import java.util.Collection;

public class FixedWarningsDetail extends AnnotationContainer {
    private final String header;

    public FixedWarningsDetail(Run<?, ?> owner, DetailFactory detailFactory, Collection<FileAnnotation> fixedWarnings,
            String defaultEncoding, String header) {
        // Owner, factory and encoding are dropped here; analysis-core keeps them.
        addAnnotations(fixedWarnings);
        this.header = header;
    }

    public String getDisplayName() {
        return header;
    }
}
