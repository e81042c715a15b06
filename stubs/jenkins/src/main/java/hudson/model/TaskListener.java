// Stand-in for Jenkins: where a build's log goes.
package hudson.model;

import java.io.PrintStream;

public interface TaskListener {
    PrintStream getLogger();
}
