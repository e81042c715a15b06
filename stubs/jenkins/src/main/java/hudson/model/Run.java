// Stand-in for Jenkins: one build of a job.
package hudson.model;

import hudson.EnvVars;

public class Run<JobT, RunT> extends Actionable {
    private final Job<?, ?> parent;
    private final Run<?, ?> previousBuild;
    private final int number;
    private final long startTime = System.currentTimeMillis();
    private Result result;

    /** Starts the next build of the job. */
    public Run(Job<?, ?> job) {
        parent = job;
        previousBuild = job.lastBuild;
        number = previousBuild == null ? 1 : previousBuild.number + 1;
        job.lastBuild = this;
    }

    public Run<?, ?> getPreviousBuild() {
        return previousBuild;
    }

    public int getNumber() {
        return number;
    }

    public long getStartTimeInMillis() {
        return startTime;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * This stub adds only BUILD_NUMBER and JOB_NAME to the process environment; Jenkins adds many
     * more build variables.
     */
    public EnvVars getEnvironment(TaskListener listener) {
        EnvVars env = new EnvVars(System.getenv());
        env.put("BUILD_NUMBER", String.valueOf(number));
        env.put("JOB_NAME", parent.getName());
        return env;
    }
}
