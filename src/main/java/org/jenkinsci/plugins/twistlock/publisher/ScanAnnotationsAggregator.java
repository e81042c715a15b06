package org.jenkinsci.plugins.twistlock.publisher;

import hudson.Launcher;
import hudson.matrix.MatrixAggregator;
import hudson.matrix.MatrixBuild;
import hudson.matrix.MatrixRun;
import hudson.model.BuildListener;
import hudson.model.Run;
import hudson.plugins.analysis.core.HealthDescriptor;

import java.io.IOException;

/**
 * Collects the annotations of a matrix build's configurations into one result on the parent build.
 */
public class ScanAnnotationsAggregator extends MatrixAggregator {

	/**
	 * Running totals, filled from finished configurations and read once in endBuild.
	 */
	private final ScanParserResult totals = new ScanParserResult();
	private final HealthDescriptor healthDescriptor;
	private final String defaultEncoding;
	private final boolean usePreviousBuildAsReference;
	private final boolean useStableBuildAsReference;

	/**
	 * Creates a new instance of {@link ScanAnnotationsAggregator}.
	 *
	 * @param build
	 *            the originating matrix build.
	 * @param launcher
	 *            the launcher command for this build
	 * @param listener
	 *            the listener for this matrix build.
	 * @param healthDescriptor
	 *            health descriptor to use
	 * @param defaultEncoding
	 *            the default encoding to be used when reading and parsing files
	 * @param useStableBuildAsReference
	 * @param usePreviousBuildAsReference
	 *            determines whether warnings should be computed against the
	 *            reference build
	 */
	public ScanAnnotationsAggregator(final MatrixBuild build, final Launcher launcher, final BuildListener listener,
			final HealthDescriptor healthDescriptor, final String defaultEncoding,
			final boolean usePreviousBuildAsReference, final boolean useStableBuildAsReference) {
		super(build, launcher, listener);

		this.healthDescriptor = healthDescriptor;
		this.defaultEncoding = defaultEncoding;
		this.usePreviousBuildAsReference = usePreviousBuildAsReference;
		this.useStableBuildAsReference = useStableBuildAsReference;
	}

	@Override
	public boolean endRun(final MatrixRun run) throws InterruptedException, IOException {
		ScanResultAction action = run.getAction(ScanResultAction.class);
		if (action != null) {
			totals.addAnnotations(action.getResult().getAnnotations());
		}

		// Returning true lets the matrix build go on with the other configurations.
		return true;
	}

	@Override
	public boolean endBuild() throws InterruptedException, IOException {
		// This result has no console mismatch text, unlike the per-run result built in Publisher.
		ScanResult result = new ScanResult(build, defaultEncoding, totals, usePreviousBuildAsReference,
				useStableBuildAsReference);
		build.addAction(new ScanResultAction(build, healthDescriptor, result));
		return true;
	}
}
