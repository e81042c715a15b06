// Stand-in for Jenkins: a job's health: a score from 0 to 100 and its text.
package hudson.model;

import org.jvnet.localizer.Localizable;

public class HealthReport {
    private final int score;
    private final Localizable description;

    public HealthReport(int score, Localizable description) {
        this.score = score;
        this.description = description;
    }

    public int getScore() {
        return score;
    }

    public String getDescription() {
        return description.toString();
    }
}
