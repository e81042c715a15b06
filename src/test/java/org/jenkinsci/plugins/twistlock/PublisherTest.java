/*
 * Tests the post-build publisher against one ConsoleStandIn server. It covers finding counts, new
 * and fixed findings against the reference build with their detail pages, health from thresholds,
 * the project action, matrix aggregation, and the list column and dashboard portlets. Each test
 * gets a fresh job and publisher, since JUnit creates a new instance per test. publish runs a full
 * build of that job through Example.build, so successive calls add builds to the same job.
 */
package org.jenkinsci.plugins.twistlock;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThat;

import hudson.FilePath;
import hudson.Launcher;
import hudson.matrix.MatrixAggregator;
import hudson.matrix.MatrixBuild;
import hudson.matrix.MatrixRun;
import hudson.model.FreeStyleProject;
import hudson.model.Job;
import hudson.model.StreamBuildListener;
import hudson.plugins.analysis.util.model.FileAnnotation;
import hudson.plugins.analysis.util.model.Priority;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jenkinsci.plugins.twistlock.builder.BuildScanner;
import org.jenkinsci.plugins.twistlock.dashboard.WarningsTablePortlet;
import org.jenkinsci.plugins.twistlock.dashboard.WarningsTotalsGraphPortlet;
import org.jenkinsci.plugins.twistlock.publisher.FixedScanDetail;
import org.jenkinsci.plugins.twistlock.publisher.Publisher;
import org.jenkinsci.plugins.twistlock.publisher.ScanColumn;
import org.jenkinsci.plugins.twistlock.publisher.ScanProjectAction;
import org.jenkinsci.plugins.twistlock.publisher.ScanResult;
import org.jenkinsci.plugins.twistlock.publisher.ScanResultAction;
import org.jenkinsci.plugins.twistlock.publisher.ScanTabDetail;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

public class PublisherTest {

    @ClassRule
    public static ConsoleStandIn console = new ConsoleStandIn(null);

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final StreamBuildListener listener = new StreamBuildListener(new PrintStream(log, true));
    private final FreeStyleProject job = new FreeStyleProject("job");
    private final Publisher publisher = new Publisher();

    @Before
    public void configure() throws Exception {
        Example.configure(console.address(), "admin", "secret");
        // Builds ignore the image build time so every image in the images file counts.
        publisher.setDockerAddress(ConsoleStandIn.IMAGES);
        publisher.setIgnoreImageBuildTime(true);
        job.addAction(publisher.getProjectAction(job));
    }

    private ScanResultAction publish(String image) throws Exception {
        // The publisher and the build step get the same pattern, and the returned action is the
        // one the publisher added to the build.
        publisher.setImage(image);
        BuildScanner scanner = new BuildScanner(null, false, null, 0, image, 0, null, ConsoleStandIn.IMAGES, null, null, null, true, false);
        return Example.build(job, scanner, publisher, listener.getLogger()).getAction(ScanResultAction.class);
    }

    @Test
    public void publishCountsTheFindingsOfEveryImage() throws Exception {
        // The pattern * matches all three images, whose findings add up to 8.
        assertEquals(8, publish("*").getResult().getNumberOfAnnotations());
        assertThat(log.toString(), containsString("Found 8 vulnerabilities in 3 images"));
    }

    @Test
    public void newAndFixedVulnerabilitiesAgainstTheReferenceBuild() throws Exception {
        // A TreeMap sorts the types, so the map's string form is the same on every run.
        Map<String, Priority> priorities = new TreeMap<String, Priority>();
        for (FileAnnotation a : publish("app:1.0").getResult().getAnnotations()) {
            priorities.put(a.getType(), a.getPriority());
        }
        assertEquals("{CVE-2024-0001=HIGH, CVE-2024-0002=HIGH, CVE-2024-0003=LOW}", priorities.toString());
        // This second build in the same job uses the first as reference: its 3 findings are all
        // new and the first build's 3 are all gone, hence 3 fixed.
        ScanResult result = publish("app:2.0").getResult();
        assertThat(result.getSummary(), containsString("3 vulnerabilities in 1 image, 3 new vulnerabilities, 3 fixed vulnerabilities."));
        // getDynamic resolves detail URLs: "fixed" gives the fixed-findings page and "tab.new" the
        // tab of new ones, each with 3 entries.
        FixedScanDetail fixed = (FixedScanDetail) result.getDynamic("fixed", null, null);
        assertEquals("Fixed Vulnerabilities", fixed.getDisplayName());
        assertEquals(3, fixed.getNumberOfAnnotations());
        assertEquals(3, ((ScanTabDetail) result.getDynamic("tab.new", null, null)).getNumberOfAnnotations());
        assertEquals("Vulnerabilities", result.getLabelProvider().getWarnings());
    }

    @Test
    public void healthFromTheThresholds() throws Exception {
        ScanResultAction six = publish("app:*");
        // Without thresholds there is no health report.
        assertNull(six.getBuildHealth());
        publisher.setHealthy("2");
        publisher.setUnHealthy("10");
        ScanResultAction none = publish("none");
        // A new action is made around the earlier result, with the publisher, now holding
        // thresholds, as health descriptor.
        six = new ScanResultAction(six.getOwner(), publisher, six.getResult());
        // 6 findings lie halfway between healthy 2 and unhealthy 10, and the expected score is 50;
        // 0 findings score 100.
        assertEquals(50, six.getBuildHealth().getScore());
        assertEquals("Image scan: 6 vulnerabilities found.", six.getBuildHealth().getDescription());
        assertEquals(100, none.getBuildHealth().getScore());
        assertEquals("Image scan: no vulnerabilities found.", none.getBuildHealth().getDescription());
        publisher.setUnHealthy("5");
        // With unhealthy lowered to 5, the same 6 findings score 0.
        assertEquals(0, new ScanResultAction(six.getOwner(), publisher, six.getResult()).getBuildHealth().getScore());
    }

    @Test
    public void projectActionFindsTheLatestResult() throws Exception {
        publish("app:1.0");
        ScanResultAction latest = publish("db:5");
        ScanProjectAction action = job.getAction(ScanProjectAction.class);
        // The project action returns the action of the latest build, db:5, not of the earlier one.
        assertSame(latest, action.getLastAction());
        assertEquals("twistlock", action.getUrlName());
    }

    @Test
    public void matrixBuildAggregatesItsConfigurations() throws Exception {
        // Each configuration run is published on its own and handed to the aggregator, and the
        // matrix build's action is read after endBuild.
        MatrixBuild build = new MatrixBuild(new Job<Object, Object>("matrix"));
        Launcher launcher = new Launcher.LocalLauncher(listener);
        MatrixAggregator aggregator = publisher.createAggregator(build, launcher, listener);
        for (String image : Arrays.asList("app:1.0", "db:5")) {
            MatrixRun run = new MatrixRun(new Job<Object, Object>(image));
            publisher.setImage(image);
            publisher.perform(run, new FilePath(Files.createTempDirectory("workspace").toFile()), launcher, listener);
            aggregator.endRun(run);
        }
        aggregator.endBuild();
        // 5 is both runs together: db:5 alone shows 2 in the column test, so app:1.0 adds 3.
        assertEquals(5, build.getAction(ScanResultAction.class).getResult().getNumberOfAnnotations());
    }

    @Test
    public void columnAndPortletsShowTheJobsCounts() throws Exception {
        publish("app:*");
        publish("db:5");
        FreeStyleProject empty = new FreeStyleProject("empty");
        empty.addAction(publisher.getProjectAction(empty));
        List<FreeStyleProject> jobs = Arrays.asList(job, empty);
        // The column shows the latest build's count, 2 for db:5.
        assertEquals("2", new ScanColumn().getNumberOfAnnotations(job));
        // With false both jobs are listed, the empty one with 0; with true the job with 0 is left
        // out.
        assertEquals("{job=2, empty=0}", new WarningsTablePortlet("table", false).getRows(jobs).toString());
        assertEquals(Collections.singleton("job"), new WarningsTablePortlet("table", true).getRows(jobs).keySet());
        // The totals series holds one count per build in build order, 6 for app:* and 2 for db:5;
        // the empty job has none.
        assertEquals("{job=[6, 2], empty=[]}", new WarningsTotalsGraphPortlet("totals", "500", "200", "30").getSeries(jobs).toString());
    }
}
