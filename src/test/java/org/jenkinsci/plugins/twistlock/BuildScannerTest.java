/*
 * Tests the build step against two ConsoleStandIn servers. It covers pre-build connection checks,
 * form validation, connection tests with their permission rule, Console version mismatch, policy
 * outcomes, scans that cannot run, a pipeline-style run and proxy use. Builds go through
 * Example.build, so each outcome shows both as the build's Result and as text in one captured log,
 * which the asserts search. Global settings, proxy and permissions are reset before each test
 * because several tests change them.
 */
package org.jenkinsci.plugins.twistlock;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import hudson.FilePath;
import hudson.Launcher;
import hudson.ProxyConfiguration;
import hudson.model.FreeStyleBuild;
import hudson.model.FreeStyleProject;
import hudson.model.Job;
import hudson.model.Result;
import hudson.model.Run;
import hudson.model.StreamBuildListener;
import hudson.util.FormValidation;
import hudson.util.FormValidation.Kind;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import jenkins.model.Jenkins;

import org.jenkinsci.plugins.twistlock.builder.BuildScanner;
import org.jenkinsci.plugins.twistlock.builder.BuildScannerDescriptor;
import org.jenkinsci.plugins.twistlock.publisher.Publisher;
import org.jenkinsci.plugins.twistlock.publisher.ScanResultAction;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

public class BuildScannerTest {

    /**
     * Both servers live for the whole class; this one reports the plugin's own version, the other
     * a different one to cause a mismatch.
     */
    @ClassRule
    public static ConsoleStandIn console = new ConsoleStandIn(null);
    @ClassRule
    public static ConsoleStandIn otherVersion = new ConsoleStandIn("0.9");

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Autoflush makes every line reach the captured log before the asserts read it.
     */
    private final StreamBuildListener listener = new StreamBuildListener(new PrintStream(log, true));
    private BuildScannerDescriptor descriptor;

    @Before
    public void configure() throws Exception {
        // Tests change credentials, address, proxy and permissions, so each starts again from the
        // right password, no proxy and the permission field back to null.
        descriptor = Example.configure(console.address(), "admin", "secret");
        Jenkins.getInstance().proxy = null;
        Jenkins.getInstance().userPermissions = null;
    }

    private static BuildScanner scanner(String policy, String image, String dockerAddress, boolean ignoreImageBuildTime) throws Exception {
        return new BuildScanner(policy, false, "warn", 0, image, 1, null, dockerAddress, null, null, null, ignoreImageBuildTime, false);
    }

    /**
     * The publisher gets the scanner's image and Docker address so both look at the same images.
     */
    private FreeStyleBuild build(BuildScanner scanner) throws Exception {
        Publisher publisher = new Publisher();
        publisher.setImage(scanner.getImage());
        publisher.setDockerAddress(scanner.getDockerAddress());
        return Example.build(new FreeStyleProject("job"), scanner, publisher, listener.getLogger());
    }

    @Test
    public void prebuildTestsTheGlobalSettings() throws Exception {
        FreeStyleBuild build = new FreeStyleBuild(new FreeStyleProject("job"));
        // The right password passes the pre-build check; after only the password changes to wrong,
        // the same check returns false, and both outcomes are logged.
        assertTrue(scanner("warn", "db:5", ConsoleStandIn.IMAGES, true).prebuild(build, listener));
        Example.configure(console.address(), "admin", "wrong");
        assertFalse(scanner("warn", "db:5", ConsoleStandIn.IMAGES, true).prebuild(build, listener));
        assertThat(log.toString(), containsString("pre-build connection test: SUCCESS"));
        assertThat(log.toString(), containsString("pre-build connection test: FAILURE"));
    }

    @Test
    public void formChecks() {
        String kinds = "";
        // Each check's kind is appended in list order, so a position in the expected string
        // matches a position here: an empty address is ERROR, one without a scheme WARNING, one
        // with https OK, and -1 and ten fail the number check while 10 passes.
        for (FormValidation v : Arrays.asList(descriptor.doCheckAddress(""), descriptor.doCheckAddress("console:8083"),
                descriptor.doCheckAddress("https://console:8083"), descriptor.doCheckUsername(""), descriptor.doCheckUsername("admin"),
                descriptor.doCheckPassword(""), descriptor.doCheckPassword("secret"), descriptor.doCheckDockerAddress("docker:2375"),
                descriptor.doCheckDockerAddress("tcp://docker:2375"), descriptor.doCheckSuffixMatch(""), descriptor.doCheckSuffixMatch("app.*"),
                descriptor.doCheckSuffixMatch("a*:1"), descriptor.doCheckSuffixMatch("app["), descriptor.doCheckSuffixMatch("${REPO}:*"),
                descriptor.docheckPositiveNumber("-1"), descriptor.docheckPositiveNumber("ten"), descriptor.docheckPositiveNumber("10"))) {
            kinds += v.kind + " ";
        }
        assertEquals("ERROR WARNING OK ERROR OK ERROR OK ERROR OK ERROR ERROR ERROR ERROR OK ERROR ERROR OK ", kinds);
    }

    @Test
    public void testConnection() {
        assertEquals("OK", descriptor.doTestConnection(console.address(), "admin", "secret").getMessage());
        // A wrong password surfaces the Console's 401; nothing listens on port 1, so that call
        // ends in a client error.
        assertThat(descriptor.doTestConnection(console.address(), "admin", "wrong").getMessage(), containsString("Failure: 401"));
        assertThat(descriptor.doTestConnection("http://127.0.0.1:1", "admin", "secret").getMessage(), containsString("Client error: "));
    }

    @Test(expected = SecurityException.class)
    public void testConnectionNeedsAdministerRight() {
        // An empty permission set makes the connection test throw.
        Jenkins.getInstance().userPermissions = Collections.emptySet();
        descriptor.doTestConnection(console.address(), "admin", "secret");
    }

    @Test
    public void versionMismatchIsLoggedAndPublished() throws Exception {
        // Null means the Console's version matches the plugin's.
        assertNull(descriptor.validateConsoleVersion(new TwistlockLogger(listener.getLogger())));
        Example.configure(otherVersion.address(), "admin", "secret");
        String message = descriptor.validateConsoleVersion(new TwistlockLogger(listener.getLogger()));
        assertThat(message, containsString("doesn't match Console version: 0.9"));
        // The log also points to the Console's downloads page, and the same message reaches the
        // build's summary through ScanResult's mismatch text.
        assertThat(log.toString(), containsString(otherVersion.address() + "/#!/manage/system/downloads"));
        FreeStyleBuild build = build(scanner("warn", "db:5", ConsoleStandIn.IMAGES, true));
        assertThat(build.getAction(ScanResultAction.class).getResult().getSummary(), containsString(message));
    }

    @Test
    public void scanFailsTheBuildOnPolicy() throws Exception {
        // Critical and high policies both fail the build on these images, and the log says so.
        assertEquals(Result.FAILURE, build(scanner("critical", "app:*", ConsoleStandIn.IMAGES, true)).getResult());
        assertThat(log.toString(), containsString("Build failed"));
        assertEquals(Result.FAILURE, build(scanner("high", "app:2.0", ConsoleStandIn.IMAGES, true)).getResult());
        // its high vulnerability has no fix
        assertEquals(Result.SUCCESS, build(new BuildScanner("high", true, "warn", 0, "app:2.0", 1, null, ConsoleStandIn.IMAGES,
                null, null, null, true, false)).getResult());
        // only images built during the build count unless the build time is ignored
        assertEquals(Result.SUCCESS, build(scanner("critical", "app:*", ConsoleStandIn.IMAGES, false)).getResult());
        // This log line shows the success came from no image being counted, not from a passing
        // scan.
        assertThat(log.toString(), containsString("Found 0 vulnerabilities in 0 images"));
    }

    @Test
    public void scanThatCannotRunFailsTheBuild() throws Exception {
        // A Docker address that points at nothing makes the scan fail with this message in the
        // log.
        assertEquals(Result.FAILURE, build(scanner("warn", "db:5", "unix:///missing.json", true)).getResult());
        assertThat(log.toString(), containsString("cannot reach the Docker host"));
        // With a wrong password the pre-build check already returns false, which Example.build
        // turns into FAILURE.
        Example.configure(console.address(), "admin", "wrong");
        assertEquals(Result.FAILURE, build(scanner("warn", "db:5", ConsoleStandIn.IMAGES, true)).getResult());
    }

    @Test
    public void pipelineScanWithoutLogLevel() throws Exception {
        // A bare Run with perform called directly, without a pre-build check or Publisher, still
        // logs each image's result line.
        Run<?, ?> run = new Run<Job<?, ?>, Run<?, ?>>(new Job<Object, Object>("pipeline"));
        FilePath workspace = new FilePath(Files.createTempDirectory("workspace").toFile());
        scanner("critical", "db:5", ConsoleStandIn.IMAGES, true).perform(run, workspace, new Launcher.LocalLauncher(listener), listener);
        assertThat(log.toString(), containsString("db:5 sha256:d5 passed"));
    }

    @Test
    public void consoleCallsGoThroughJenkinsProxy() {
        // nothing listens at the address: only the proxy, the Console stand-in, can answer
        Jenkins.getInstance().proxy = new ProxyConfiguration("127.0.0.1", console.port, null);
        // Port 1 has no listener, so OK can only come from the proxy, which is the Console
        // server's port.
        assertEquals("OK", descriptor.doTestConnection("http://127.0.0.1:1", "admin", "secret").getMessage());
        // Only the third argument changes, to the target's host, and the same call is then
        // expected to end in ERROR.
        Jenkins.getInstance().proxy = new ProxyConfiguration("127.0.0.1", console.port, "127.0.0.1");
        assertEquals(Kind.ERROR, descriptor.doTestConnection("http://127.0.0.1:1", "admin", "secret").kind);
    }
}
