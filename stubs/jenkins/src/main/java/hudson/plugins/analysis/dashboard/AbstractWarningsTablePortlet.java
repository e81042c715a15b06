// Stand-in for Jenkins: analysis-core's dashboard table of the warnings of each job.
package hudson.plugins.analysis.dashboard;

import hudson.model.Job;
import hudson.plugins.analysis.core.AbstractProjectAction;
import hudson.plugins.analysis.core.ResultAction;
import hudson.plugins.view.dashboard.DashboardPortlet;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractWarningsTablePortlet extends DashboardPortlet {
    private final boolean canHideZeroWarningsProjects;

    public AbstractWarningsTablePortlet(String name, boolean canHideZeroWarningsProjects) {
        super(name);
        this.canHideZeroWarningsProjects = canHideZeroWarningsProjects;
    }

    protected abstract Class<? extends AbstractProjectAction<?>> getAction();

    /** A row for each job with the action: its name and the warnings of its latest result. */
    public Map<String, Integer> getRows(Collection<? extends Job<?, ?>> jobs) {
        Map<String, Integer> rows = new LinkedHashMap<String, Integer>();
        for (Job<?, ?> job : jobs) {
            AbstractProjectAction<?> action = job.getAction(getAction());
            ResultAction<?> last = action == null ? null : action.getLastAction();
            int count = last == null ? 0 : last.getResult().getNumberOfAnnotations();
            if (action != null && (count > 0 || !canHideZeroWarningsProjects)) {
                rows.put(job.getName(), count);
            }
        }
        return rows;
    }
}
