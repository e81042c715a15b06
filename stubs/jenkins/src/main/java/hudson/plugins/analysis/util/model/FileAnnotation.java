// Stand-in for Jenkins: analysis-core's warning.
package hudson.plugins.analysis.util.model;

public interface FileAnnotation {
    Priority getPriority();

    String getMessage();

    String getCategory();

    String getType();

    String getFileName();

    String getModuleName();
}
