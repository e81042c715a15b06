/*
 * Runs one image scan for a build. It downloads the scanner zip from the Console, unzips it into
 * the workspace, runs it with options from ScannerOptions, and parses the JSON file it writes into
 * one CLIScanResult per image. Every file it creates is recorded in a list and deleted in the
 * finally block, whatever the outcome. Failures come back as a null result after a log line; only
 * InterruptedException leaves the method.
 */
package org.jenkinsci.plugins.twistlock.scanner;

import hudson.FilePath;
import hudson.Launcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jenkinsci.plugins.twistlock.TwistlockLogger;
import org.jenkinsci.plugins.twistlock.Utils;

import twistlock.api.CLIScanResult;
import twistlock.api.TwistlockApi;
import twistlock.api.Vulnerability;

/**
 * Runs the Console's scanner in the build's workspace and reads its results.
 */
public class Scanner {

    /** The result of each scanned image, or null where the scan can't run. */
    public static CLIScanResult[] Scan(TwistlockLogger logger, ScannerOptions opts) throws InterruptedException {
        // Declared before the try so the finally block can delete whatever was written before a
        // failure.
        List<FilePath> written = new ArrayList<FilePath>();
        try {
            // Build variables in the image pattern are expanded first, so "app:${TAG}" with
            // TAG=2.0 becomes "app:2.0".
            String image = opts.build.getEnvironment(opts.listener).expand(opts.image);
            String address = opts.descriptor.getAddress();
            TwistlockApi twistlockApi = new TwistlockApi(logger, address, opts.descriptor.getUsername(),
                    opts.descriptor.getPassword(), Utils.getJenkinsProxyConfiguration(address));
            FilePath[] scanner = Utils.unzipToWorkspace(
                    twistlockApi.downloadScanner(Utils.getOSType().toString().toLowerCase()), opts.workspace);
            // Every unzipped file is recorded for deletion; the first one is the executable
            // started below.
            written.addAll(Arrays.asList(scanner));
            FilePath output = opts.workspace.createTempFile("scan", ".json");
            written.add(output);

            // With image db:5 and every option empty or off, the command is the scanner path,
            // --image db:5, the two thresholds, --grace-period-days, --output and the output path,
            // plus --built-after unless the build time is ignored.
            List<String> cmd = new ArrayList<String>(Arrays.asList(scanner[0].getRemote(), "--image", image));
            if (StringUtils.isNotEmpty(opts.dockerAddress)) {
                cmd.addAll(Arrays.asList("--docker-address", opts.dockerAddress));
            }
            // Each TLS text that is null or empty adds no option and no file.
            addTLSFile(cmd, written, opts.workspace, "--tlscacert", opts.tlsConfig.getCa());
            addTLSFile(cmd, written, opts.workspace, "--tlscert", opts.tlsConfig.getCert());
            addTLSFile(cmd, written, opts.workspace, "--tlskey", opts.tlsConfig.getKey());
            cmd.addAll(Arrays.asList("--vulnerability-threshold", opts.policy, "--compliance-threshold", opts.compliancePolicy,
                    "--grace-period-days", String.valueOf(opts.gracePeriodDays), "--output", output.getRemote()));
            if (opts.requirePackageUpdate) {
                cmd.add("--only-fixed");
            }
            if (!opts.ignoreImageBuildTime) {
                cmd.addAll(Arrays.asList("--built-after", String.valueOf(opts.build.getStartTimeInMillis())));
            }
            if (opts.containerized) {
                cmd.add("--containerized");
            }
            if (opts.debug) {
                cmd.add("--debug");
            }

            Launcher.Proc proc = opts.launcher.launch().cmds(cmd).pwd(opts.workspace).stdout(opts.listener).start();
            // A timeout of 0 or less waits without limit; a positive one is counted in minutes.
            int exitCode = opts.timeout > 0 ? proc.joinWithTimeout(opts.timeout, TimeUnit.MINUTES, opts.listener) : proc.join();
            // A nonzero exit means no results file is read.
            if (exitCode != 0) {
                logger.log("Scan failed, the scanner exited with code", String.valueOf(exitCode));
                return null;
            }
            CLIScanResult[] results = CLIScanResult.parse(output.readToString());
            logResults(logger, results);
            return results;
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            logger.log("Scan failed:", e.getMessage());
            return null;
        } finally {
            for (FilePath file : written) {
                file.delete();
            }
        }
    }

    private static void addTLSFile(List<String> cmd, List<FilePath> written, FilePath workspace, String option, String text)
            throws IOException {
        if (StringUtils.isNotEmpty(text)) {
            // The file is recorded before it is written, so a failed write still gets deleted by
            // Scan.
            FilePath file = workspace.createTempFile("tls", ".pem");
            written.add(file);
            file.write(text, "UTF-8");
            cmd.addAll(Arrays.asList(option, file.getRemote()));
        }
    }

    private static void logResults(TwistlockLogger logger, CLIScanResult[] results) {
        // For each image, one line with repo tag, id and passed or failed, then one indented line
        // per vulnerability and then per compliance finding; a null list is skipped.
        for (CLIScanResult result : results) {
            logger.logResults(result.getRepoTag(), result.getId(), result.getPass() ? "passed" : "failed");
            for (List<Vulnerability> findings : Arrays.asList(result.getVulnerabilities(), result.getComplianceVulnerabilities())) {
                if (findings != null) {
                    for (Vulnerability v : findings) {
                        logger.logResults("   ", v.getId(), v.getSeverity(), v.getPackageName(), v.getDescription());
                    }
                }
            }
        }
    }
}
