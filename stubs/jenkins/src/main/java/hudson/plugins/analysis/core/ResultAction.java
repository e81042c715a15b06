// Stand-in for Jenkins: analysis-core's action that holds a build's result.
package hudson.plugins.analysis.core;

import hudson.model.Action;

public interface ResultAction<T extends BuildResult> extends Action {
    T getResult();
}
