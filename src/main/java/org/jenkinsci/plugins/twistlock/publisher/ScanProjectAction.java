package org.jenkinsci.plugins.twistlock.publisher;

import hudson.model.Job;
import hudson.plugins.analysis.core.AbstractProjectAction;
import hudson.plugins.analysis.core.ResultAction;

import org.jenkinsci.plugins.twistlock.Messages;

/**
 * Link to the last and the latest scanner result in the side-panel of a job.
 * 
 */
public class ScanProjectAction extends AbstractProjectAction<ResultAction<ScanResult>> {
	public ScanProjectAction(Job<?, ?> job) {
		// By default the action looks for ScanResultAction on each build.
		this(job, ScanResultAction.class);
	}

	public ScanProjectAction(final Job<?, ?> job, final Class<? extends ResultAction<ScanResult>> type) {
		// Uses the descriptor's id, icon and result URL so that links from the job match the build
		// pages.
		super(job, type, Messages._ProjectAction_Name(), Messages._Trend_Name(), PublisherDescriptor.PLUGIN_ID,
				PublisherDescriptor.ICON_URL, PublisherDescriptor.RESULT_URL);
	}
}
