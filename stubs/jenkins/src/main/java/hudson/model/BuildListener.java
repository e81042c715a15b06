// Stand-in for Jenkins: where a build's log goes.
package hudson.model;

public interface BuildListener extends TaskListener {
}
