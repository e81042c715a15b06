// Stand-in for Jenkins: told of each finished configuration of a matrix build, then of its end.
package hudson.matrix;

import hudson.Launcher;
import hudson.model.BuildListener;

import java.io.IOException;

public abstract class MatrixAggregator {
    protected final MatrixBuild build;
    protected final Launcher launcher;
    protected final BuildListener listener;

    protected MatrixAggregator(MatrixBuild build, Launcher launcher, BuildListener listener) {
        this.build = build;
        this.launcher = launcher;
        this.listener = listener;
    }

    public boolean endRun(MatrixRun run) throws InterruptedException, IOException {
        return true;
    }

    public boolean endBuild() throws InterruptedException, IOException {
        return true;
    }
}
