/*
 * Gives annotation tables a localized caption for the warnings column in place of the default
 * label.
 */
package org.jenkinsci.plugins.twistlock.publisher;

import hudson.plugins.analysis.util.model.AnnotationsLabelProvider;

import org.jenkinsci.plugins.twistlock.Messages;

public class ScanAnnotationsLabelProvider extends AnnotationsLabelProvider {

	public ScanAnnotationsLabelProvider(final String packageCategoryTitle) {
		super(packageCategoryTitle);
	}

	@Override
	public String getWarnings() {
		return Messages.ProjectAction_Name();
	}
}
