/*
 * Drill-down tab that lists vulnerabilities fixed since the reference build, reusing the
 * analysis-core fixed-warnings view but showing a localized title from getDisplayName.
 */
package org.jenkinsci.plugins.twistlock.publisher;

import hudson.model.Run;
import hudson.plugins.analysis.util.model.FileAnnotation;
import hudson.plugins.analysis.views.DetailFactory;
import hudson.plugins.analysis.views.FixedWarningsDetail;

import java.util.Collection;

import org.jenkinsci.plugins.twistlock.Messages;

/**
 * Represents the details for the available links on the drill-down page of the
 * Scanner results.
 */
public class FixedScanDetail extends FixedWarningsDetail {

	private static final long serialVersionUID = 1L;

	public FixedScanDetail(Run<?, ?> owner, Collection<FileAnnotation> fixedTasks, String defaultEncoding,
			String header) {
		// A plain DetailFactory is passed here, not ScanDetailBuilder, so pages nested under this
		// tab use the default detail views.
		super(owner, new DetailFactory(), fixedTasks, defaultEncoding, header);
	}

	public String getDisplayName() {
		return Messages.FixedVulnerabilitiesDetail_Name();
	}
}
