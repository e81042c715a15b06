// Stand-in for Jenkins: analysis-core's thresholds of a job's health and the text of its health.
package hudson.plugins.analysis.core;

import hudson.plugins.analysis.util.model.AnnotationProvider;

import org.jvnet.localizer.Localizable;

public abstract class AbstractHealthDescriptor implements HealthDescriptor {
    private final String healthy;
    private final String unHealthy;

    public AbstractHealthDescriptor(HealthDescriptor healthDescriptor) {
        healthy = healthDescriptor.getHealthy();
        unHealthy = healthDescriptor.getUnHealthy();
    }

    public String getHealthy() {
        return healthy;
    }

    public String getUnHealthy() {
        return unHealthy;
    }

    protected abstract Localizable createDescription(AnnotationProvider result);
}
