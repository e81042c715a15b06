/*
 * Turns scanner results into annotations and counts images and vulnerabilities. It is filled once
 * in the constructor and then only read.
 */
package org.jenkinsci.plugins.twistlock.publisher;

import hudson.plugins.analysis.core.ParserResult;

import java.util.ArrayList;

import twistlock.api.CLIScanResult;
import twistlock.api.Vulnerability;

public class ScanParserResult extends ParserResult {

	private static final long serialVersionUID = 1L;

	private int numberOfVulnerabilities;
	public int getNumberOfVulnerabilities() {
		return numberOfVulnerabilities;
	}

	private int numberOfImages;
	public int getNumberOfImages() {
		return numberOfImages;
	}

	/**
	 * Constructs parser result instance
	 * 
	 * @param results
	 *            vulnerabilities
	 */
	public ScanParserResult(ArrayList<CLIScanResult> results) {
		// prevent null pointer
		if (results == null)
			return;

		// Each result counts as one image, including results that have no vulnerability or
		// compliance lists.
		numberOfImages = results.size();

		for (CLIScanResult r : results) {
			ArrayList<Vulnerability> vulnerabilities = r.getVulnerabilities();
			ArrayList<Vulnerability> compliance = r.getComplianceVulnerabilities();

			// A result with neither list adds no vulnerabilities or annotations, but it is still
			// counted as an image.
			if (vulnerabilities == null && compliance == null) {
				continue;
			}

			ArrayList<Vulnerability> sumOfVulnerabilities = new ArrayList<Vulnerability>();

			if (vulnerabilities != null)
				sumOfVulnerabilities.addAll(vulnerabilities);

			if (compliance != null)
				sumOfVulnerabilities.addAll(compliance);

			// Both lists count together; for example, 3 vulnerabilities and 2 compliance findings
			// add 5 to the total and create 5 annotations.
			numberOfVulnerabilities += sumOfVulnerabilities.size();

			for (Vulnerability v : sumOfVulnerabilities) {
				addAnnotation(new VulnerabilityAnnotation(r.getRepoTag(), r.getId(), v));
			}
		}
	}

	/**
	 * Empty result with zero counts; ScanAnnotationsAggregator starts from one and adds the
	 * annotations of each matrix run to it.
	 */
	public ScanParserResult() {
	}
}
