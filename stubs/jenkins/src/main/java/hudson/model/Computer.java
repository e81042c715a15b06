// Stand-in for Jenkins: a node that runs builds.
package hudson.model;

public class Computer {
    private final String displayName;

    public Computer(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
