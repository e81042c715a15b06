/*
 * Drives the plugin the way Jenkins would, both for tests and from main. configure saves the
 * global Console settings, and build runs one freestyle build as pre-build check, build step and
 * post-build step in a fresh workspace. main runs one build per image pattern in a single job, so
 * each build after the first has an earlier one to compare against. It then prints each build's
 * summary and health, and the job's column and portlet values.
 */
package org.jenkinsci.plugins.twistlock;

import hudson.AbortException;
import hudson.FilePath;
import hudson.Launcher;
import hudson.model.FreeStyleBuild;
import hudson.model.FreeStyleProject;
import hudson.model.HealthReport;
import hudson.model.Result;
import hudson.model.StreamBuildListener;

import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import jenkins.model.Jenkins;
import net.sf.json.JSONObject;

import org.jenkinsci.plugins.twistlock.builder.BuildScanner;
import org.jenkinsci.plugins.twistlock.builder.BuildScannerDescriptor;
import org.jenkinsci.plugins.twistlock.dashboard.WarningsTablePortlet;
import org.jenkinsci.plugins.twistlock.dashboard.WarningsTotalsGraphPortlet;
import org.jenkinsci.plugins.twistlock.publisher.Publisher;
import org.jenkinsci.plugins.twistlock.publisher.ScanColumn;
import org.jenkinsci.plugins.twistlock.publisher.ScanResultAction;

/**
 * Does Jenkins' part: global settings, then a freestyle job's build for each image pattern.
 * Arguments: Console address, username, password, docker address, policy, image patterns.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Arguments 0 to 2 are the settings, 3 the Docker address, 4 the policy, passed as both
        // the first and third scanner argument, and 5 onward the image patterns.
        configure(args[0], args[1], args[2]);
        FreeStyleProject job = new FreeStyleProject("images");
        Publisher publisher = new Publisher();
        publisher.setDockerAddress(args[3]);
        publisher.setIgnoreImageBuildTime(true);
        // With thresholds 2 and 10, a build with 6 findings scores 50, as PublisherTest expects.
        publisher.setHealthy("2");
        publisher.setUnHealthy("10");
        job.addAction(publisher.getProjectAction(job));
        for (int i = 5; i < args.length; i++) {
            publisher.setImage(args[i]);
            FreeStyleBuild build = build(job, new BuildScanner(args[4], false, args[4], 0, args[i], 0, null, args[3],
                    null, null, null, true, false), publisher, System.out);
            ScanResultAction action = build.getAction(ScanResultAction.class);
            HealthReport health = action.getBuildHealth();
            System.out.printf("Build #%d: %s%n%s%nHealth: %d%% %s%n%n", build.getNumber(), build.getResult(),
                    action.getResult().getSummary(), health.getScore(), health.getDescription());
        }
        List<FreeStyleProject> jobs = Collections.singletonList(job);
        System.out.println("Column: " + new ScanColumn().getNumberOfAnnotations(job));
        System.out.println("Table portlet: " + new WarningsTablePortlet("table", false).getRows(jobs));
        System.out.println("Totals portlet: " + new WarningsTotalsGraphPortlet("totals", "500", "200", "30").getSeries(jobs));
    }

    /** Saves the global settings as Jenkins does from its configuration page. */
    static BuildScannerDescriptor configure(String address, String username, String password) throws Exception {
        BuildScannerDescriptor descriptor = (BuildScannerDescriptor) Jenkins.getInstance().getBuilder("BuildScanner");
        // The request is null; only the JSON object carries the settings.
        descriptor.configure(null, new JSONObject().element("address", address).element("username", username)
                .element("password", password));
        // Returned so tests can call the form checks and connection test on it.
        return descriptor;
    }

    /** One build in a new workspace: pre-build check, build step, post-build step. */
    static FreeStyleBuild build(FreeStyleProject job, BuildScanner scanner, Publisher publisher, PrintStream log)
            throws Exception {
        FreeStyleBuild build = new FreeStyleBuild(job);
        StreamBuildListener listener = new StreamBuildListener(log);
        Launcher launcher = new Launcher.LocalLauncher(listener);
        FilePath workspace = new FilePath(Files.createTempDirectory("workspace").toFile());
        try {
            // A false pre-build check and an AbortException from the build step both mark the
            // build FAILURE; other exceptions leave this method.
            if (!scanner.prebuild(build, listener)) {
                throw new AbortException("Pre-build step failed");
            }
            scanner.perform(build, workspace, launcher, listener);
        } catch (AbortException e) {
            log.println(e.getMessage());
            build.setResult(Result.FAILURE);
        }
        // The publisher runs even after a failure, so every build returned here has had the
        // post-build step performed.
        publisher.perform(build, workspace, launcher, listener);
        // A build with no result set by then counts as SUCCESS.
        if (build.getResult() == null) {
            build.setResult(Result.SUCCESS);
        }
        log.println("Finished: " + build.getResult());
        return build;
    }
}
