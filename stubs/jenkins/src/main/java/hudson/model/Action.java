// Stand-in for Jenkins: something attached to a job or a build.
package hudson.model;

public interface Action {
}
