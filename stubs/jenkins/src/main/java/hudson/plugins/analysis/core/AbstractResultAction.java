// Stand-in for Jenkins: analysis-core's action that holds a build's result and gives the build's health.
package hudson.plugins.analysis.core;

import hudson.model.HealthReport;
import hudson.model.Run;

public abstract class AbstractResultAction<T extends BuildResult> implements ResultAction<T> {
    private final Run<?, ?> owner;
    private final AbstractHealthDescriptor healthDescriptor;
    private final T result;

    public AbstractResultAction(Run<?, ?> owner, AbstractHealthDescriptor healthDescriptor, T result) {
        this.owner = owner;
        this.healthDescriptor = healthDescriptor;
        this.result = result;
    }

    public Run<?, ?> getOwner() {
        return owner;
    }

    public T getResult() {
        return result;
    }

    /**
     * 100 up to the healthy count of warnings, 0 from the unhealthy one on, linear in between; none
     * when the thresholds are not set.
     */
    public HealthReport getBuildHealth() {
        try {
            int healthy = Integer.parseInt(healthDescriptor.getHealthy());
            int unHealthy = Integer.parseInt(healthDescriptor.getUnHealthy());
            if (unHealthy > healthy) {
                int count = result.getNumberOfAnnotations();
                int score = count < healthy ? 100 : count > unHealthy ? 0 : 100 - (count - healthy) * 100 / (unHealthy - healthy);
                return new HealthReport(score, healthDescriptor.createDescription(result));
            }
        } catch (NumberFormatException e) {
            // no thresholds
        }
        return null;
    }
}
