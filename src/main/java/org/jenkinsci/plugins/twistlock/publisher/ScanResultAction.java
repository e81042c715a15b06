package org.jenkinsci.plugins.twistlock.publisher;

import hudson.model.Run;
import hudson.plugins.analysis.core.AbstractResultAction;
import hudson.plugins.analysis.core.HealthDescriptor;
import hudson.plugins.analysis.views.DetailFactory;

/**
 * Holds a build's ScanResult; its health comes from ScanHealthDescriptor.
 */
public class ScanResultAction extends AbstractResultAction<ScanResult> {

	static {
		// The drill-down pages of ScanResults are made by ScanDetailBuilder.
		DetailFactory.addDetailBuilder(ScanResultAction.class, new ScanDetailBuilder());
	}

	public ScanResultAction(Run<?, ?> owner, HealthDescriptor healthDescriptor, ScanResult result) {
		super(owner, new ScanHealthDescriptor(healthDescriptor), result);
	}
}
