/*
 * Holds one build's scan result for analysis-core and renders its one-line summary. The
 * constructor hands the parsed findings and the reference-build choice to BuildResult, which
 * supplies the total, new and fixed counts. It also keeps the image count and any Console version
 * mismatch text, which getSummary appends.
 */
package org.jenkinsci.plugins.twistlock.publisher;

import hudson.model.Run;
import hudson.plugins.analysis.core.BuildResult;
import hudson.plugins.analysis.core.ResultAction;

import org.jenkinsci.plugins.twistlock.Messages;

/**
 * The scan's findings of a build, the new and fixed ones against the reference build, and the
 * Console version mismatch where there is one.
 */
public class ScanResult extends BuildResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Copied from the parser result at construction for the summary's image count.
	 */
	private final int numberOfImages;
	/**
	 * Null when the Console's version matches; then the summary ends at the period.
	 */
	private final String mismatchText;

	public ScanResult(Run<?, ?> build, String defaultEncoding, ScanParserResult result,
			boolean usePreviousBuildAsReference, boolean useStableBuildAsReference, String mismatchText) {
		super(build, defaultEncoding, result, usePreviousBuildAsReference, useStableBuildAsReference);
		this.numberOfImages = result.getNumberOfImages();
		this.mismatchText = mismatchText;
	}

	/**
	 * Used when no version mismatch was found; passes null as the mismatch text.
	 */
	public ScanResult(Run<?, ?> build, String defaultEncoding, ScanParserResult result,
			boolean usePreviousBuildAsReference, boolean useStableBuildAsReference) {
		this(build, defaultEncoding, result, usePreviousBuildAsReference, useStableBuildAsReference, null);
	}

	@Override
	protected Class<? extends ResultAction<?>> getResultActionType() {
		return ScanResultAction.class;
	}

	@Override
	public String getDisplayName() {
		return Messages.ProjectAction_Name();
	}

	/** Counts of vulnerabilities, images, new and fixed vulnerabilities, then the mismatch text. */
	@Override
	public String getSummary() {
		int count = getNumberOfAnnotations();
		StringBuilder summary = new StringBuilder(Messages.ResultAction_Summary()).append(' ')
				.append(count == 1 ? Messages.ResultAction_OneWarning() : Messages.ResultAction_MultipleWarnings(count))
				.append(' ')
				.append(numberOfImages == 1 ? Messages.ResultAction_OneImage() : Messages.ResultAction_MultipleImages(numberOfImages));
		// The new and fixed parts appear only when their count is above zero: 3 findings in 1
		// image, 3 new and 3 fixed give "3 vulnerabilities in 1 image, 3 new vulnerabilities, 3
		// fixed vulnerabilities.", and with 0 new the middle part is dropped.
		int newCount = getNumberOfNewWarnings();
		if (newCount > 0) {
			summary.append(", ").append(newCount == 1 ? Messages.ResultAction_OneNewWarning() : Messages.ResultAction_MultipleNewWarnings(newCount));
		}
		int fixedCount = getNumberOfFixedWarnings();
		if (fixedCount > 0) {
			summary.append(", ").append(fixedCount == 1 ? Messages.ResultAction_OneFixedWarning() : Messages.ResultAction_MultipleFixedWarnings(fixedCount));
		}
		summary.append('.');
		if (mismatchText != null) {
			summary.append(' ').append(mismatchText);
		}
		return summary.toString();
	}
}
