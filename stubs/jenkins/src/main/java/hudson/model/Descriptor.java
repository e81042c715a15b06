// Stand-in for Jenkins: the settings and metadata of a kind of plugin object.
package hudson.model;

import hudson.PluginWrapper;

import java.io.IOException;

import net.sf.json.JSONObject;

import org.kohsuke.stapler.StaplerRequest;

public abstract class Descriptor<T> {
    public final Class<? extends T> clazz;

    protected Descriptor(Class<? extends T> clazz) {
        this.clazz = clazz;
    }

    /** For a descriptor nested in the class it describes. */
    @SuppressWarnings("unchecked")
    protected Descriptor() {
        clazz = (Class<? extends T>) getClass().getEnclosingClass();
    }

    public abstract String getDisplayName();

    public PluginWrapper getPlugin() {
        try {
            return new PluginWrapper(getClass());
        } catch (IOException e) {
            throw new IllegalStateException("No plugin manifest for " + getClass(), e);
        }
    }

    public boolean configure(StaplerRequest req, JSONObject json) throws FormException {
        return true;
    }

    public void load() {
    }

    public void save() {
    }

    public static class FormException extends Exception {
    }
}
