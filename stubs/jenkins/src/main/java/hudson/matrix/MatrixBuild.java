// Stand-in for Jenkins: a build of a matrix job, the parent of its configurations' runs.
package hudson.matrix;

import hudson.model.Build;
import hudson.model.Job;

public class MatrixBuild extends Build<Job<?, ?>, MatrixBuild> {
    public MatrixBuild(Job<?, ?> job) {
        super(job);
    }
}
