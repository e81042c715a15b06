/*
 * Carries one scan's inputs into Scanner.Scan, which reads these package-private final fields
 * directly; the constructor sets each once, in parameter order, with no checks.
 */
package org.jenkinsci.plugins.twistlock.scanner;

import hudson.FilePath;
import hudson.Launcher;
import hudson.model.Run;
import hudson.model.TaskListener;

import org.jenkinsci.plugins.twistlock.builder.BuildScannerDescriptor;

import twistlock.api.TLSConfig;

/**
 * What a scan needs: the build, where and how to run the scanner, and the scan's settings.
 */
public class ScannerOptions {

    final Run<?, ?> build;
    final FilePath workspace;
    final Launcher launcher;
    final TaskListener listener;
    final BuildScannerDescriptor descriptor;
    /**
     * Must be non-null; each of its non-empty texts is written to a temporary PEM file for the
     * scanner.
     */
    final TLSConfig tlsConfig;
    // minutes, 0 for no limit
    final int timeout;
    final boolean debug;
    /**
     * May hold build variables; Scan expands them with the build's environment.
     */
    final String image;
    /**
     * Null or empty leaves out --docker-address.
     */
    final String dockerAddress;
    /**
     * When false, the build's start time in milliseconds goes to the scanner as --built-after.
     */
    final boolean ignoreImageBuildTime;
    /**
     * This and compliancePolicy go to the scanner as --vulnerability-threshold and
     * --compliance-threshold.
     */
    final String policy;
    final String compliancePolicy;
    /**
     * True adds --only-fixed.
     */
    final boolean requirePackageUpdate;
    final int gracePeriodDays;
    final boolean containerized;

    public ScannerOptions(Run<?, ?> build, FilePath workspace, Launcher launcher, TaskListener listener,
                          BuildScannerDescriptor descriptor, TLSConfig tlsConfig, int timeout, boolean debug, String image,
                          String dockerAddress, boolean ignoreImageBuildTime, String policy, String compliancePolicy,
                          boolean requirePackageUpdate, int gracePeriodDays, boolean containerized) {
        this.build = build;
        this.workspace = workspace;
        this.launcher = launcher;
        this.listener = listener;
        this.descriptor = descriptor;
        this.tlsConfig = tlsConfig;
        this.timeout = timeout;
        this.debug = debug;
        this.image = image;
        this.dockerAddress = dockerAddress;
        this.ignoreImageBuildTime = ignoreImageBuildTime;
        this.policy = policy;
        this.compliancePolicy = compliancePolicy;
        this.requirePackageUpdate = requirePackageUpdate;
        this.gracePeriodDays = gracePeriodDays;
        this.containerized = containerized;
    }
}
