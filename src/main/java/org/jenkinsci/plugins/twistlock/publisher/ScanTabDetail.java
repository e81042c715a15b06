/*
 * Shows a given set of scan findings, such as a build's new ones, as one drill-down tab, handing
 * owner, annotations, url and encoding to TabDetail with its own new DetailFactory.
 */
package org.jenkinsci.plugins.twistlock.publisher;

import hudson.model.Run;
import hudson.plugins.analysis.util.model.FileAnnotation;
import hudson.plugins.analysis.views.DetailFactory;
import hudson.plugins.analysis.views.TabDetail;

import java.util.Collection;

/**
 * A tab of the drill-down page of the Scanner results.
 */
public class ScanTabDetail extends TabDetail {

	private static final long serialVersionUID = 1L;

	public ScanTabDetail(Run<?, ?> owner, Collection<FileAnnotation> annotations, String url, String defaultEncoding) {
		super(owner, new DetailFactory(), annotations, url, defaultEncoding);
	}
}
