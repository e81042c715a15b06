// Stand-in for Jenkins: analysis-core's warnings found by a parser.
package hudson.plugins.analysis.core;

import hudson.plugins.analysis.util.model.AnnotationContainer;

public class ParserResult extends AnnotationContainer {
}
