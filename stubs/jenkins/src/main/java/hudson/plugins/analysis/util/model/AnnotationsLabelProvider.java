// Stand-in for Jenkins: analysis-core's headings of the warnings tables.
package hudson.plugins.analysis.util.model;

public class AnnotationsLabelProvider {
    private final String packageCategoryTitle;

    public AnnotationsLabelProvider(String packageCategoryTitle) {
        this.packageCategoryTitle = packageCategoryTitle;
    }

    public String getPackageCategoryTitle() {
        return packageCategoryTitle;
    }

    public String getWarnings() {
        return "Warnings";
    }
}
