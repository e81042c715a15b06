// Stand-in for Jenkins: a post-build step.
package hudson.tasks;

import hudson.model.Descriptor;

import jenkins.model.Jenkins;

public abstract class Publisher {
    public Descriptor<Publisher> getDescriptor() {
        return Jenkins.getInstance().getDescriptor(getClass());
    }
}
