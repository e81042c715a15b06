// Stand-in for Jenkins: analysis-core's set of warnings shown in a table.
package hudson.plugins.analysis.util.model;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps only one flat set, while analysis-core's container also groups its warnings by priority,
 * file, module, package and category.
 */
public class AnnotationContainer implements AnnotationProvider {
    private final Set<FileAnnotation> annotations = new LinkedHashSet<FileAnnotation>();
    private AnnotationsLabelProvider labelProvider;

    public final void addAnnotation(FileAnnotation annotation) {
        annotations.add(annotation);
    }

    public final void addAnnotations(Collection<? extends FileAnnotation> more) {
        annotations.addAll(more);
    }

    public Collection<FileAnnotation> getAnnotations() {
        return Collections.unmodifiableSet(annotations);
    }

    public int getNumberOfAnnotations() {
        return annotations.size();
    }

    public boolean hasNoAnnotations() {
        return annotations.isEmpty();
    }

    public String getPackageCategoryTitle() {
        return "Package";
    }

    public AnnotationsLabelProvider getLabelProvider() {
        return labelProvider;
    }

    public void setLabelProvider(AnnotationsLabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }
}
