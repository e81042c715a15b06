// Stand-in for Jenkins: analysis-core's graph of the total of warnings per build.
package hudson.plugins.analysis.graph;

import hudson.plugins.analysis.core.BuildResult;

public class TotalsGraph extends BuildResultGraph {
    @Override
    public int computeValue(BuildResult result) {
        return result.getNumberOfAnnotations();
    }
}
