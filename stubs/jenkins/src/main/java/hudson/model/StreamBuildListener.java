// Stand-in for Jenkins: a build log written to a stream.
package hudson.model;

import java.io.PrintStream;

public class StreamBuildListener implements BuildListener {
    private final PrintStream logger;

    public StreamBuildListener(PrintStream logger) {
        this.logger = logger;
    }

    public PrintStream getLogger() {
        return logger;
    }
}
