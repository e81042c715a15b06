// Stand-in for Jenkins: the run of one configuration of a matrix build.
package hudson.matrix;

import hudson.model.Build;
import hudson.model.Job;

public class MatrixRun extends Build<Job<?, ?>, MatrixRun> {
    public MatrixRun(Job<?, ?> configuration) {
        super(configuration);
    }
}
