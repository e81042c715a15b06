// Stand-in for Jenkins: analysis-core's holder of warnings.
package hudson.plugins.analysis.util.model;

import java.util.Collection;

public interface AnnotationProvider {
    Collection<FileAnnotation> getAnnotations();

    int getNumberOfAnnotations();
}
