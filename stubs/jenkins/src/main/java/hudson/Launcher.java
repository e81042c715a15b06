// Stand-in for Jenkins: starts processes on the build's node.
package hudson;

import hudson.model.TaskListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;

public abstract class Launcher {
    protected final TaskListener listener;

    protected Launcher(TaskListener listener) {
        this.listener = listener;
    }

    public TaskListener getListener() {
        return listener;
    }

    public ProcStarter launch() {
        return new ProcStarter();
    }

    public static class LocalLauncher extends Launcher {
        public LocalLauncher(TaskListener listener) {
            super(listener);
        }
    }

    public static class ProcStarter {
        /**
         * With no way to set variables, the child gets this JVM's environment, while Jenkins'
         * ProcStarter takes a build's variables through envs.
         */
        private final ProcessBuilder builder = new ProcessBuilder().redirectErrorStream(true);
        private TaskListener stdout;

        public ProcStarter cmds(List<String> args) {
            builder.command(args);
            return this;
        }

        public ProcStarter pwd(FilePath dir) {
            builder.directory(new File(dir.getRemote()));
            return this;
        }

        public ProcStarter stdout(TaskListener out) {
            stdout = out;
            return this;
        }

        /**
         * Always starts the process on this machine with ProcessBuilder, unlike Jenkins, where the
         * launcher of an agent starts it on that agent.
         */
        public Proc start() throws IOException {
            return new Proc(builder.start(), stdout);
        }
    }

    /** A started process whose output is copied to the listener. */
    public static class Proc {
        private final Process process;
        private final Thread copier;

        Proc(final Process process, final TaskListener out) {
            this.process = process;
            copier = new Thread(() -> {
                try (InputStream in = process.getInputStream()) {
                    IOUtils.copy(in, out.getLogger());
                } catch (IOException e) {
                    // the process ended
                }
            });
            copier.start();
        }

        public int join() throws InterruptedException {
            int code = process.waitFor();
            copier.join();
            return code;
        }

        /** Kills the process when it runs longer than the timeout. */
        public int joinWithTimeout(long timeout, TimeUnit unit, TaskListener listener) throws InterruptedException {
            if (!process.waitFor(timeout, unit)) {
                listener.getLogger().println("Timeout after " + timeout + " " + unit.toString().toLowerCase() + ": killing the process");
                process.destroyForcibly();
            }
            return join();
        }
    }
}
