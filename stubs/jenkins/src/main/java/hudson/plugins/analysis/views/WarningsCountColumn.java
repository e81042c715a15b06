// Stand-in for Jenkins: analysis-core's list view column with the warnings of a job's latest result.
package hudson.plugins.analysis.views;

import hudson.model.Job;
import hudson.plugins.analysis.core.AbstractProjectAction;
import hudson.plugins.analysis.core.ResultAction;
import hudson.views.ListViewColumn;

public abstract class WarningsCountColumn<T extends AbstractProjectAction<?>> extends ListViewColumn {
    protected abstract Class<T> getProjectAction();

    /** Empty for a job without results. */
    public String getNumberOfAnnotations(Job<?, ?> job) {
        T action = job.getAction(getProjectAction());
        ResultAction<?> last = action == null ? null : action.getLastAction();
        return last == null ? "" : String.valueOf(last.getResult().getNumberOfAnnotations());
    }
}
