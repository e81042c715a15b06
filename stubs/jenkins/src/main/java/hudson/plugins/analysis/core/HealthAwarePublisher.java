// Stand-in for Jenkins: analysis-core's post-build step with health thresholds.
package hudson.plugins.analysis.core;

import hudson.FilePath;
import hudson.Launcher;
import hudson.model.Result;
import hudson.model.Run;
import hudson.model.TaskListener;
import hudson.plugins.analysis.util.PluginLogger;
import hudson.tasks.Publisher;

import java.io.IOException;

import jenkins.tasks.SimpleBuildStep;

import org.kohsuke.stapler.DataBoundSetter;

public abstract class HealthAwarePublisher extends Publisher implements HealthDescriptor, SimpleBuildStep {
    private final String pluginName;
    private String healthy;
    private String unHealthy;

    public HealthAwarePublisher(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getHealthy() {
        return healthy;
    }

    @DataBoundSetter
    public void setHealthy(String healthy) {
        this.healthy = healthy;
    }

    public String getUnHealthy() {
        return unHealthy;
    }

    @DataBoundSetter
    public void setUnHealthy(String unHealthy) {
        this.unHealthy = unHealthy;
    }

    /**
     * Fixed in this stub, like both reference choices below; analysis-core lets the job set each
     * one.
     */
    public String getDefaultEncoding() {
        return null;
    }

    public boolean usePreviousBuildAsReference() {
        return false;
    }

    public boolean useOnlyStableBuildsAsReference() {
        return false;
    }

    public void perform(Run<?, ?> run, FilePath workspace, Launcher launcher, TaskListener listener)
            throws InterruptedException, IOException {
        if (canContinue(run.getResult())) {
            perform(run, workspace, launcher, new PluginLogger(listener.getLogger(), pluginName));
        }
    }

    protected abstract boolean perform(Run<?, ?> run, FilePath workspace, Launcher launcher, PluginLogger logger)
            throws IOException, InterruptedException;

    /**
     * Failed builds are always skipped in this stub; analysis-core can be set to run on them.
     */
    protected boolean canContinue(Result result) {
        return result != Result.FAILURE;
    }
}
