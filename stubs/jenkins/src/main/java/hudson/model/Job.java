// Stand-in for Jenkins: a job and its builds.
package hudson.model;

public class Job<JobT, RunT> extends Actionable {
    private final String name;
    Run<?, ?> lastBuild;

    public Job(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Run<?, ?> getLastBuild() {
        return lastBuild;
    }
}
