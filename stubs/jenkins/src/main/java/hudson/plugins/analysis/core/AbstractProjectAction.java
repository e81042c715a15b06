// Stand-in for Jenkins: analysis-core's action of a job that finds its builds' results.
package hudson.plugins.analysis.core;

import hudson.model.Action;
import hudson.model.Job;
import hudson.model.Run;

import java.util.ArrayList;
import java.util.List;

import org.jvnet.localizer.Localizable;

public abstract class AbstractProjectAction<T extends ResultAction<?>> implements Action {
    private final Job<?, ?> job;
    private final Class<? extends T> resultActionType;
    private final String urlName;

    public AbstractProjectAction(Job<?, ?> job, Class<? extends T> resultActionType, Localizable name,
            Localizable trendName, String urlName, String iconUrl, String resultUrl) {
        // The name, trend name, icon and result URLs are ignored in this stub; analysis-core keeps
        // them for the action's link and trend graph.
        this.job = job;
        this.resultActionType = resultActionType;
        this.urlName = urlName;
    }

    public String getUrlName() {
        return urlName;
    }

    /** The result actions of the job's builds, the latest first. */
    public List<T> getResultActions() {
        List<T> actions = new ArrayList<T>();
        for (Run<?, ?> run = job.getLastBuild(); run != null; run = run.getPreviousBuild()) {
            T action = run.getAction(resultActionType);
            if (action != null) {
                actions.add(action);
            }
        }
        return actions;
    }

    public T getLastAction() {
        List<T> actions = getResultActions();
        return actions.isEmpty() ? null : actions.get(0);
    }
}
