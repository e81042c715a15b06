/*
 * Post-build publisher that scans images, turns the results into annotations and attaches them to
 * the run. perform looks up the BuildScanner descriptor, checks the console version, builds
 * ScannerOptions from this publisher's fields and calls Scanner.Scan. The findings are counted by
 * ScanParserResult, wrapped in a ScanResult together with any version-mismatch text, and stored on
 * the run as a ScanResultAction. Matrix builds also get a ScanAnnotationsAggregator that merges
 * the results of the child runs. The fields are set through the bound setters and read on each
 * perform call.
 */
package org.jenkinsci.plugins.twistlock.publisher;

import hudson.FilePath;
import hudson.Launcher;
import hudson.matrix.MatrixAggregator;
import hudson.matrix.MatrixBuild;
import hudson.model.AbstractProject;
import hudson.model.Action;
import hudson.model.BuildListener;
import hudson.model.Result;
import hudson.model.Run;
import hudson.plugins.analysis.core.HealthAwarePublisher;
import hudson.plugins.analysis.util.PluginLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import jenkins.model.Jenkins;

import org.jenkinsci.plugins.twistlock.TwistlockLogger;
import org.jenkinsci.plugins.twistlock.builder.BuildScanner;
import org.jenkinsci.plugins.twistlock.builder.BuildScannerDescriptor;
import org.jenkinsci.plugins.twistlock.scanner.Scanner;
import org.jenkinsci.plugins.twistlock.scanner.ScannerOptions;
import org.kohsuke.stapler.DataBoundConstructor;
import org.kohsuke.stapler.DataBoundSetter;

import twistlock.api.CLIScanResult;
import twistlock.api.TLSConfig;

public class Publisher extends HealthAwarePublisher {

	private static final long serialVersionUID = 1L;

	/**
	 * @return timeout
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * @param timeout
	 *            the timeout
	 */
	@DataBoundSetter
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Image or URL to scan.
	 * 
	 * @param image
	 *            The image or URL to be scanned.
	 */
	@DataBoundSetter
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Image or URL to scan.
	 *
	 * @return The image or URL to be scanned.
	 */
	public String getImage() {
		return image;
	}

	/**
	 * @return Log level
	 */
	public String getLogLevel() {
		return logLevel;
	}

	/**
	 * @return the debugLevel
	 */
	public boolean isDebugLevel() {

		// Debug output is on only when logLevel is exactly the string "true"; a null or any other
		// value gives false.
		return "true".equals(logLevel);
	}

	/**
	 * @param logLevel
	 */
	@DataBoundSetter
	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	/**
	 * @return Docker Address
	 */
	public String getDockerAddress() {
		return dockerAddress;
	}

	/**
	 * @param dockerAddress
	 */
	@DataBoundSetter
	public void setDockerAddress(String dockerAddress) {
		this.dockerAddress = dockerAddress;
	}

	/**
	 * @return ca certificate
	 */
	public String getCa() {
		return ca;
	}

	/**
	 * @param ca
	 *            certificate
	 */
	@DataBoundSetter
	public void setCa(String ca) {
		this.ca = ca;
	}

	/**
	 * 
	 * @return client certificate
	 */
	public String getCert() {
		return cert;
	}

	/**
	 * @param cert
	 *            client certificate
	 */
	@DataBoundSetter
	public void setCert(String cert) {
		this.cert = cert;
	}

	/**
	 * 
	 * @return key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * 
	 * @param key
	 */
	@DataBoundSetter
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return Ignore date of image build
	 */
	public boolean isIgnoreImageBuildTime() {
		return ignoreImageBuildTime;
	}

	/**
	 * 
	 * @return Require package update
	 */
	public boolean isRequirePackageUpdate() {
		return requirePackageUpdate;
	}

	/**
	 * @return containerized
	 */
	public boolean isContainerized() {
		return containerized;
	}

	/**
	 * @param ignoreImageBuildTime
	 */
	@DataBoundSetter
	public void setIgnoreImageBuildTime(boolean ignoreImageBuildTime) {
		this.ignoreImageBuildTime = ignoreImageBuildTime;
	}

	/**
	 * @param requirePackageUpdate
	 */
	@DataBoundSetter
	public void setRequirePackageUpdate(boolean requirePackageUpdate) {
		this.requirePackageUpdate = requirePackageUpdate;
	}

	/**
	 * @param containerized
	 */
	@DataBoundSetter
	public void setContainerized(boolean containerized) {
		this.containerized = containerized;
	}

	/**
	 * Set grace period days.
	 * 
	 * @param gracePeriodDays
	 *            number of grace period days
	 */
	@DataBoundSetter
	public void setGracePeriodDays(int gracePeriodDays) {
		this.gracePeriodDays = gracePeriodDays;
	}

	/**
	 * Get grace period days.
	 *
	 * @return Number of grace period days
	 */
	public int getGracePeriodDays() {
		return gracePeriodDays;
	}

	private String image;

	/**
	 * Passed unchanged into ScannerOptions on each scan; a value that was never set stays 0.
	 */
	private int timeout;

	private String logLevel;

	private String dockerAddress;

	/**
	 * ca, cert and key are combined into a new TLSConfig on every perform call, so a change takes
	 * effect on the next run.
	 */
	private String ca;

	private String cert;

	private String key;

	/** Ignore image build time. */
	private boolean ignoreImageBuildTime;

	/** Require package update. */
	private boolean requirePackageUpdate;

	/** Grace period days. */
	private int gracePeriodDays;

	/** Use details from within the container. */
	private boolean containerized;

	/** Creates a new instance. */
	@DataBoundConstructor
	public Publisher() {
		super("TWISTLOCK");
	}

	/**
	 * Adds the side-panel link and trend for jobs that use this publisher.
	 */
	public Action getProjectAction(AbstractProject<?, ?> project) {
		return new ScanProjectAction(project);
	}

	/**
	 * This publisher is passed in as the health descriptor, and the two reference-build flags go
	 * with it, so the merged matrix result is judged with the same settings as each child run.
	 */
	public MatrixAggregator createAggregator(MatrixBuild build, Launcher launcher, BuildListener listener) {
		return new ScanAnnotationsAggregator(build, launcher, listener, this, getDefaultEncoding(),
				usePreviousBuildAsReference(), useOnlyStableBuildsAsReference());
	}

	@Override
	protected boolean perform(Run<?, ?> run, FilePath workspace, Launcher launcher, PluginLogger logger)
			throws IOException, InterruptedException {
		logger.log("Publishing images analysis results");

		// The descriptor is looked up by the name "BuildScanner"; the cast assumes that name
		// resolves to a BuildScannerDescriptor.
		BuildScannerDescriptor descriptor = (BuildScannerDescriptor) Jenkins.getInstance()
				.getBuilder("BuildScanner");

		// Scanner messages go to an in-memory buffer first and are copied to the build log in one
		// block once the scan ends.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		TwistlockLogger twLogger = new TwistlockLogger(new PrintStream(baos));

		String mismatchText = null;
		// A failed version check is logged to the buffer and the scan still runs, with
		// mismatchText left null.
		try {
			mismatchText = descriptor.validateConsoleVersion(twLogger);
		} catch (Exception e) {
			twLogger.log("Error validating Console version: ", e.getMessage());
		}

		logger.log(String.format("Scanning images%s on %s", workspace.isRemote() ? " remotely" : "",
				workspace.toComputer().getDisplayName()));

		ScannerOptions opts = new ScannerOptions(
				run,
				workspace,
				launcher,
				launcher.getListener(),
				descriptor,
				new TLSConfig(ca, cert, key),
				timeout,
				isDebugLevel(),
				image,
				dockerAddress,
				ignoreImageBuildTime,
				BuildScanner.policyLevelWarning,
				BuildScanner.policyLevelWarning,
				requirePackageUpdate,
				gracePeriodDays,
				containerized);

		CLIScanResult[] cliScanResults = Scanner.Scan(twLogger, opts);

		// ScanParserResult takes an ArrayList, so the array is copied into one; a null array stays
		// null, and the parser then reports zero images and zero vulnerabilities.
		ArrayList<CLIScanResult> results = cliScanResults != null ? new ArrayList<CLIScanResult>(Arrays.asList(cliScanResults)) : null;

		// Writes out the buffered version-check and scan messages, so they appear after the
		// "Scanning images" line.
		logger.logLines(baos.toString());

		ScanParserResult scanParserResult = new ScanParserResult(results);

		logger.log(String.format("Found %d vulnerabilities in %d images", scanParserResult.getNumberOfVulnerabilities(), scanParserResult.getNumberOfImages()));

		// mismatchText reaches the result, so a console version mismatch is recorded along with
		// the findings.
		ScanResult result = new ScanResult(run, getDefaultEncoding(), scanParserResult, usePreviousBuildAsReference(),
				useOnlyStableBuildsAsReference(), mismatchText);

		run.addAction(new ScanResultAction(run, this, result));

		return true;
	}

	@Override
	public PublisherDescriptor getDescriptor() {
		return (PublisherDescriptor) super.getDescriptor();
	}

	@Override
	protected boolean canContinue(final Result result) {
		// Accepts every build result, so the result never stops the publisher from going on.
		return true;
	}
}
