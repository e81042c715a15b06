// Stand-in for Jenkins: analysis-core's maker of the drill-down pages of a result.
package hudson.plugins.analysis.views;

import hudson.model.Run;
import hudson.plugins.analysis.core.ResultAction;
import hudson.plugins.analysis.util.model.AnnotationContainer;
import hudson.plugins.analysis.util.model.AnnotationsLabelProvider;
import hudson.plugins.analysis.util.model.FileAnnotation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DetailFactory {
    private static final Map<Class<?>, DetailFactory> FACTORIES = new HashMap<Class<?>, DetailFactory>();

    public static void addDetailBuilder(Class<? extends ResultAction<?>> actionType, DetailFactory factory) {
        FACTORIES.put(actionType, factory);
    }

    public static DetailFactory create(Class<?> actionType) {
        DetailFactory factory = FACTORIES.get(actionType);
        return factory != null ? factory : new DetailFactory();
    }

    /** "fixed": the fixed warnings' page; "tab.new" or another "tab.": a tab of the new warnings or of all. */
    public Object createTrendDetails(String link, Run<?, ?> owner, AnnotationContainer container,
            Collection<FileAnnotation> fixedAnnotations, Collection<FileAnnotation> newAnnotations,
            String defaultEncoding, String displayName) {
        attachLabelProvider(container);
        if ("fixed".equals(link)) {
            return createFixedWarningsDetail(owner, fixedAnnotations, defaultEncoding, displayName);
        }
        if (link.startsWith("tab.")) {
            return createTabDetail(owner, "tab.new".equals(link) ? newAnnotations : container.getAnnotations(), link,
                    defaultEncoding);
        }
        // Links other than "fixed" and "tab." ones, such as "new", give null in this stub, unlike
        // analysis-core, whose factory builds a page for them.
        return null;
    }

    protected void attachLabelProvider(AnnotationContainer container) {
        container.setLabelProvider(new AnnotationsLabelProvider(container.getPackageCategoryTitle()));
    }

    protected TabDetail createTabDetail(Run<?, ?> owner, Collection<FileAnnotation> annotations, String url,
            String defaultEncoding) {
        return new TabDetail(owner, this, annotations, url, defaultEncoding);
    }

    protected FixedWarningsDetail createFixedWarningsDetail(Run<?, ?> owner, Collection<FileAnnotation> fixedAnnotations,
            String defaultEncoding, String displayName) {
        return new FixedWarningsDetail(owner, this, fixedAnnotations, defaultEncoding, displayName);
    }
}
