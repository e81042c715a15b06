// Stand-in for Jenkins: analysis-core's warning; two are the same warning when all but the module match.
package hudson.plugins.analysis.util.model;

import java.util.Objects;

public abstract class AbstractAnnotation implements FileAnnotation {
    private final Priority priority;
    private final String message;
    private final String category;
    private final String type;
    private String fileName;
    private String moduleName;

    public AbstractAnnotation(Priority priority, String message, String category, String type) {
        this.priority = priority;
        this.message = message;
        this.category = category;
        this.type = type;
    }

    public Priority getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * These warnings have no line numbers, so two at different lines of one file count as equal
     * here, unlike analysis-core, whose warnings carry line ranges.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AbstractAnnotation)) {
            return false;
        }
        AbstractAnnotation a = (AbstractAnnotation) o;
        return priority == a.priority && Objects.equals(message, a.message) && Objects.equals(category, a.category)
                && Objects.equals(type, a.type) && Objects.equals(fileName, a.fileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(priority, message, category, type, fileName);
    }
}
