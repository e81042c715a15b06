// Stand-in for Jenkins: the result of a build.
package hudson.model;

public enum Result {
    SUCCESS, FAILURE
}
