// Stand-in for Jenkins: analysis-core's dashboard graph of the jobs' results.
package hudson.plugins.analysis.dashboard;

import hudson.model.Job;
import hudson.plugins.analysis.core.AbstractProjectAction;
import hudson.plugins.analysis.core.ResultAction;
import hudson.plugins.analysis.graph.BuildResultGraph;
import hudson.plugins.view.dashboard.DashboardPortlet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractWarningsGraphPortlet extends DashboardPortlet {
    private BuildResultGraph graph;

    /**
     * Width, height and day count are ignored in this stub, so a series covers every build;
     * analysis-core uses them to size the graph and limit its days.
     */
    public AbstractWarningsGraphPortlet(String name, String width, String height, String dayCount) {
        super(name);
    }

    protected void configureGraph(BuildResultGraph graph) {
        this.graph = graph;
    }

    protected abstract Class<? extends AbstractProjectAction<?>> getAction();

    protected abstract String getPluginName();

    protected abstract BuildResultGraph getGraphType();

    /** A series for each job with the action: the graph's value of each build with a result, the oldest first. */
    public Map<String, List<Integer>> getSeries(Collection<? extends Job<?, ?>> jobs) {
        Map<String, List<Integer>> series = new LinkedHashMap<String, List<Integer>>();
        for (Job<?, ?> job : jobs) {
            AbstractProjectAction<?> action = job.getAction(getAction());
            if (action != null) {
                List<Integer> values = new ArrayList<Integer>();
                for (ResultAction<?> resultAction : action.getResultActions()) {
                    values.add(0, graph.computeValue(resultAction.getResult()));
                }
                series.put(job.getName(), values);
            }
        }
        return series;
    }
}
