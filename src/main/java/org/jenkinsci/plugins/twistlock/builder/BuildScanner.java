/*
 * Runs an image vulnerability and compliance scan as a Jenkins build step and fails the build
 * unless every scanned image passes. The job-level settings held here are combined with the
 * console address and credentials from BuildScannerDescriptor into a ScannerOptions. Scanner.Scan
 * turns that into an array of CLIScanResult, and perform aborts the build unless all of them pass.
 * prebuild only checks that the console accepts a connection with the stored credentials.
 */
package org.jenkinsci.plugins.twistlock.builder;

import hudson.AbortException;
import hudson.FilePath;
import hudson.Launcher;
import hudson.ProxyConfiguration;
import hudson.model.Build;
import hudson.model.BuildListener;
import hudson.model.Run;
import hudson.model.TaskListener;
import hudson.tasks.Builder;

import java.io.IOException;

import javax.annotation.Nonnull;

import jenkins.tasks.SimpleBuildStep;

import org.jenkinsci.plugins.twistlock.TwistlockLogger;
import org.jenkinsci.plugins.twistlock.Utils;
import org.jenkinsci.plugins.twistlock.scanner.Scanner;
import org.jenkinsci.plugins.twistlock.scanner.ScannerOptions;
import org.kohsuke.stapler.DataBoundConstructor;

import twistlock.api.CLIScanResult;
import twistlock.api.TLSConfig;
import twistlock.api.TwistlockApi;

public class BuildScanner extends Builder implements SimpleBuildStep {

    private String image;
    private String policy;
    private String compliancePolicy;
    private int timeout;
    private String logLevel;
    private String dockerAddress;
    private String ca;
    private String cert;
    private String key;
    private boolean requirePackageUpdate;
    private int gracePeriodDays;
    private boolean ignoreImageBuildTime;
    private boolean containerized;
    /**
     * Default value for both policy fields when none is supplied.
     */
    public static String policyLevelWarning = "warn";

    // Fields in Buildfile config page binding as written in config.jelly
    @DataBoundConstructor
    public BuildScanner(String policy, boolean requirePackageUpdate, String compliancePolicy, int gracePeriodDays, String image, int timeout, String logLevel, String dockerAddress, String ca, String cert, String key, boolean ignoreImageBuildTime, boolean containerized) throws IOException {
        // Null policies become warn, so a form posted without the policy fields still gives a
        // usable step.
        this.policy = policy != null ? policy : policyLevelWarning;
        this.compliancePolicy = compliancePolicy != null ? compliancePolicy : policyLevelWarning;
        this.gracePeriodDays = gracePeriodDays;
        this.requirePackageUpdate = requirePackageUpdate;
        this.image = image;
        this.timeout = timeout;
        this.logLevel = logLevel;
        this.dockerAddress = dockerAddress;
        this.ca = ca;
        this.cert = cert;
        this.key = key;
        this.ignoreImageBuildTime = ignoreImageBuildTime;
        this.containerized = containerized;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * The getters repeat the null check because an instance restored from saved job configuration
     * is not built through the constructor, so a field missing from the stored data stays null.
     */
    public String getPolicy() {
        if (policy == null) {
            return policyLevelWarning;
        }
        return policy;
    }

    public String getCompliancePolicy() {
        if (compliancePolicy == null) {
            return policyLevelWarning;
        }
        return compliancePolicy;
    }

    public boolean getRequirePackageUpdate() {
        return requirePackageUpdate;
    }

    public String getImage() {
        return image;
    }

    public String getLogLevel() {
        return logLevel;
    }

    /**
     * logLevel is kept as text; only the exact string true turns debug on, and any other value,
     * including null, gives false.
     */
    public boolean isDebugLevel() {
        return "true".equals(logLevel);
    }

    public String getDockerAddress() {
        return dockerAddress;
    }

    public String getCa() {
        return ca;
    }

    public String getCert() {
        return cert;
    }

    public String getKey() {
        return key;
    }

    public boolean isIgnoreImageBuildTime() { return ignoreImageBuildTime; }

    public boolean isContainerized() { return containerized; }

    public int getGracePeriodDays() { return gracePeriodDays; }

    /**
     * Returns true only when testConnection reports an empty status string. Any exception,
     * including a failed proxy lookup, is logged with its stack trace to the build log and gives
     * false.
     */
    public boolean prebuild(Build build, BuildListener listener) {
        TwistlockLogger logger = new TwistlockLogger(listener.getLogger());
        boolean res = false;
        try {
            // get proxy config
            ProxyConfiguration proxyConfig = Utils.getJenkinsProxyConfiguration(getDescriptor().getAddress());
            TwistlockApi twistlockApi = new TwistlockApi(logger,
                    getDescriptor().getAddress(),
                    getDescriptor().getUsername(),
                    getDescriptor().getPassword(),
                    proxyConfig);
            final String status = twistlockApi.testConnection();
            res = status.length() == 0;
        } catch (Exception e) {
            logger.log("Error during pre-build", e.getMessage());
            e.printStackTrace(listener.getLogger());
        }
        logger.log("pre-build connection test:", res ? "SUCCESS" : "FAILURE");
        return res;
    }

    @Override
    public void perform(@Nonnull Run<?, ?> build, @Nonnull FilePath workspace, @Nonnull Launcher launcher, @Nonnull TaskListener listener) throws InterruptedException, IOException {
        TwistlockLogger logger = new TwistlockLogger(listener.getLogger());
        // validate console and plugin version
        try {
            // A version mismatch or a failed lookup does not stop the scan: mismatches are only
            // logged inside validateConsoleVersion, and errors are caught here.
            getDescriptor().validateConsoleVersion(logger);
        } catch (Exception e) {
            logger.log("Error validating Console version: ", e.getMessage());
        }
        logger.log(String.format("Scanning images%s on %s", workspace.isRemote() ? " remotely" : "",
                workspace.toComputer().getDisplayName()));

        // Read through the getters so that a null stored policy is passed on as warn.
        final String policy = getPolicy();
        final String compliancePolicy = getCompliancePolicy();

        final ScannerOptions opts = new ScannerOptions(build, workspace, launcher, listener, getDescriptor(),
                new TLSConfig(ca, cert, key), timeout, isDebugLevel(), image, dockerAddress,
                ignoreImageBuildTime, policy, compliancePolicy, requirePackageUpdate, gracePeriodDays, containerized);
        final CLIScanResult[] cliScanResult = Scanner.Scan(logger, opts);
        // A null result fails the build just as a failing image does, while an empty array passes
        // because the loop leaves passed true.
        if (cliScanResult != null) {
            boolean passed = true;
            for (CLIScanResult s : cliScanResult) {
                if (!s.getPass()) {
                    passed = false;
                    break;
                }
            }
            if (passed) {
                return;
            }
        }
        // Reached on a null result or after the first failing result; AbortException marks the
        // build failed with this message.
        throw new AbortException("Build failed");
    }

    @Override
    public BuildScannerDescriptor getDescriptor() {
        // Narrows to BuildScannerDescriptor, which holds the global address and credentials used
        // by prebuild and perform.
        return (BuildScannerDescriptor) super.getDescriptor();
    }
}
