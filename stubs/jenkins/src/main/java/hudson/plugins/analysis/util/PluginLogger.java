// Stand-in for Jenkins: analysis-core's log of a plugin, each line with the plugin's name.
package hudson.plugins.analysis.util;

import java.io.PrintStream;

public class PluginLogger {
    private final PrintStream logger;
    private final String prefix;

    public PluginLogger(PrintStream logger, String pluginName) {
        this.logger = logger;
        this.prefix = "[" + pluginName + "] ";
    }

    public void log(String message) {
        logger.println(prefix + message);
    }

    public void logLines(String lines) {
        for (String line : lines.split("\\r?\\n")) {
            log(line);
        }
    }
}
