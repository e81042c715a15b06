/*
 * Descriptor that registers the publisher, under the pipeline symbol twistlockPublish, with a
 * fixed plugin id, icon paths and result URL. ScanProjectAction reads PLUGIN_ID, ICON_URL and
 * RESULT_URL from here.
 */
package org.jenkinsci.plugins.twistlock.publisher;

import hudson.Extension;
import hudson.model.AbstractProject;
import hudson.plugins.analysis.core.PluginDescriptor;

import org.jenkinsci.Symbol;
import org.jenkinsci.plugins.twistlock.Messages;

@Extension(optional = true)
@Symbol("twistlockPublish")
public class PublisherDescriptor extends PluginDescriptor {

	private static final String ICONS_PREFIX = "/plugin/twistlock-jenkins-plugin/icons/";

	static final String PLUGIN_ID = "twistlock";

	/**
	 * Derived from PLUGIN_ID, so changing the id also changes the URL where the results are
	 * served.
	 */
	static final String RESULT_URL = createResultUrlName(PLUGIN_ID);
	/**
	 * The 24-pixel icon is used for links; getSummaryIconUrl gives the 48-pixel one from the same
	 * folder.
	 */
	static final String ICON_URL = ICONS_PREFIX + "twistlock-24x24.png";

	/**
	 * Creates the descriptor instance.
	 */
	public PublisherDescriptor() {
		super(Publisher.class);
	}

	@Override
	public String getPluginName() {
		return PLUGIN_ID;
	}

	@Override
	public String getIconUrl() {
		return ICON_URL;
	}

	@Override
	public String getDisplayName() {
		return Messages.Publisher_Name();
	}

	public String getSummaryIconUrl() {
		return ICONS_PREFIX + "twistlock-48x48.png";
	}

	@Override
	public boolean isApplicable(final Class<? extends AbstractProject> jobType) {
		// Any job type can add this publisher.
		return true; // all builds are applicable
	}
}
