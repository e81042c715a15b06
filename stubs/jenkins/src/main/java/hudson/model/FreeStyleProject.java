// Stand-in for Jenkins: a freestyle job.
package hudson.model;

public class FreeStyleProject extends AbstractProject<FreeStyleProject, FreeStyleBuild> {
    public FreeStyleProject(String name) {
        super(name);
    }
}
