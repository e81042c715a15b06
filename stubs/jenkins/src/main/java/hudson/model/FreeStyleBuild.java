// Stand-in for Jenkins: a build of a freestyle job.
package hudson.model;

public class FreeStyleBuild extends Build<FreeStyleProject, FreeStyleBuild> {
    public FreeStyleBuild(FreeStyleProject project) {
        super(project);
    }
}
