// Stand-in for Jenkins: a build of a project with build steps.
package hudson.model;

public class Build<P, B> extends Run<P, B> {
    public Build(Job<?, ?> job) {
        super(job);
    }
}
