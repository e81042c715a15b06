// Stand-in for Jenkins: a project with build steps.
package hudson.model;

public class AbstractProject<P, R> extends Job<P, R> {
    public AbstractProject(String name) {
        super(name);
    }
}
