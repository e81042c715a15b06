// Stand-in for Jenkins: a build step.
package hudson.tasks;

import hudson.model.Descriptor;

import jenkins.model.Jenkins;

public abstract class Builder {
    public Descriptor<Builder> getDescriptor() {
        return Jenkins.getInstance().getDescriptor(getClass());
    }
}
