// Stand-in for Jenkins: analysis-core's warning.
package hudson.plugins.analysis.util.model;

public interface FileAnnotation {
    Priority getPriority();

    String getType();
}
