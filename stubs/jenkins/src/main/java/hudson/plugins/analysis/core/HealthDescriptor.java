// Stand-in for Jenkins: analysis-core's thresholds of a job's health.
package hudson.plugins.analysis.core;

public interface HealthDescriptor {
    String getHealthy();

    String getUnHealthy();
}
