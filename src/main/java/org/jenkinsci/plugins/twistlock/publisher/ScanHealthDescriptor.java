/*
 * Chooses the health report wording from the number of annotations, using settings copied from the
 * given HealthDescriptor.
 */
package org.jenkinsci.plugins.twistlock.publisher;

import hudson.plugins.analysis.core.AbstractHealthDescriptor;
import hudson.plugins.analysis.core.HealthDescriptor;
import hudson.plugins.analysis.util.model.AnnotationProvider;

import org.jenkinsci.plugins.twistlock.Messages;
import org.jvnet.localizer.Localizable;

public class ScanHealthDescriptor extends AbstractHealthDescriptor {

	private static final long serialVersionUID = 1L;

	public ScanHealthDescriptor(final HealthDescriptor healthDescriptor) {
		super(healthDescriptor);
	}

	@Override
	protected Localizable createDescription(final AnnotationProvider result) {
		// Zero, one and more findings each use their own message; for example, 7 annotations
		// select the plural text with 7 as its argument.
		if (result.getNumberOfAnnotations() == 0) {
			return Messages._ResultAction_HealthReportNoItem();
		} else if (result.getNumberOfAnnotations() == 1) {
			return Messages._ResultAction_HealthReportSingleItem();
		} else {
			return Messages._ResultAction_HealthReportMultipleItems(result.getNumberOfAnnotations());
		}
	}
}
