// Stand-in for Jenkins: analysis-core's graph over a job's builds.
package hudson.plugins.analysis.graph;

import hudson.plugins.analysis.core.BuildResult;

public abstract class BuildResultGraph {
    public abstract int computeValue(BuildResult result);
}
