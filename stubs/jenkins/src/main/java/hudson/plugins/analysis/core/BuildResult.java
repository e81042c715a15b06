// Stand-in for Jenkins: analysis-core's result of a build: its warnings, and the new and fixed ones against the reference build.
package hudson.plugins.analysis.core;

import hudson.model.Result;
import hudson.model.Run;
import hudson.plugins.analysis.util.model.AnnotationContainer;
import hudson.plugins.analysis.util.model.FileAnnotation;
import hudson.plugins.analysis.views.DetailFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.kohsuke.stapler.StaplerRequest;
import org.kohsuke.stapler.StaplerResponse;

public abstract class BuildResult extends AnnotationContainer {
    private final Run<?, ?> owner;
    private final String defaultEncoding;
    private final Set<FileAnnotation> newWarnings;
    private final Set<FileAnnotation> fixedWarnings;

    /**
     * The reference build is the nearest earlier build with the same result action; with
     * useStableBuildAsReference, only a successful one.
     */
    public BuildResult(Run<?, ?> owner, String defaultEncoding, ParserResult result, boolean usePreviousBuildAsReference,
            boolean useStableBuildAsReference) {
        this.owner = owner;
        this.defaultEncoding = defaultEncoding;
        addAnnotations(result.getAnnotations());
        Collection<FileAnnotation> reference = Collections.emptySet();
        for (Run<?, ?> run = owner.getPreviousBuild(); run != null; run = run.getPreviousBuild()) {
            ResultAction<?> action = run.getAction(getResultActionType());
            if (action != null && (!useStableBuildAsReference || run.getResult() == Result.SUCCESS)) {
                reference = action.getResult().getAnnotations();
                break;
            }
        }
        newWarnings = new LinkedHashSet<FileAnnotation>(getAnnotations());
        newWarnings.removeAll(reference);
        fixedWarnings = new LinkedHashSet<FileAnnotation>(reference);
        fixedWarnings.removeAll(getAnnotations());
    }

    protected abstract Class<? extends ResultAction<?>> getResultActionType();

    public abstract String getDisplayName();

    public abstract String getSummary();

    public int getNumberOfNewWarnings() {
        return newWarnings.size();
    }

    public int getNumberOfFixedWarnings() {
        return fixedWarnings.size();
    }

    /** The drill-down page of a link, made by the detail factory registered for the result action. */
    public Object getDynamic(String link, StaplerRequest request, StaplerResponse response) {
        return DetailFactory.create(getResultActionType()).createTrendDetails(link, owner, this, fixedWarnings,
                newWarnings, defaultEncoding, getDisplayName());
    }
}
