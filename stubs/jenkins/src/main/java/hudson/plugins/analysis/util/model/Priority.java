// Stand-in for Jenkins: analysis-core's priority of a warning.
package hudson.plugins.analysis.util.model;

public enum Priority {
    HIGH, NORMAL, LOW
}
