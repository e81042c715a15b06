// Stand-in for Jenkins: analysis-core's descriptor of a post-build step.
package hudson.plugins.analysis.core;

import hudson.tasks.BuildStepDescriptor;
import hudson.tasks.Publisher;

public abstract class PluginDescriptor extends BuildStepDescriptor<Publisher> {
    public PluginDescriptor(Class<? extends Publisher> clazz) {
        super(clazz);
    }

    public static String createResultUrlName(String pluginName) {
        return pluginName + "Result";
    }

    public abstract String getPluginName();

    public abstract String getIconUrl();
}
