// Stand-in for Jenkins: analysis-core's headings of the warnings tables.
package hudson.plugins.analysis.util.model;

public class AnnotationsLabelProvider {
    public AnnotationsLabelProvider(String packageCategoryTitle) {
    }

    public String getWarnings() {
        return "Warnings";
    }
}
