/*
 * Holds the global console settings for the twistlockScan build step and serves its configuration
 * forms. load() restores the address and the Secret-wrapped credentials when the descriptor is
 * created, and configure writes them with save(). BuildScanner reads these values through the
 * getters for each connection. The doCheck methods validate single form fields, doTestConnection
 * tries a live connection with the values typed into the form, and validateConsoleVersion compares
 * this plugin's version with the console's.
 */
package org.jenkinsci.plugins.twistlock.builder;

import hudson.Extension;
import hudson.ProxyConfiguration;
import hudson.model.AbstractProject;
import hudson.model.Descriptor;
import hudson.tasks.BuildStepDescriptor;
import hudson.tasks.Builder;
import hudson.util.FormValidation;
import hudson.util.Secret;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import jenkins.model.Jenkins;
import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.jenkinsci.Symbol;
import org.jenkinsci.plugins.twistlock.Messages;
import org.jenkinsci.plugins.twistlock.TwistlockLogger;
import org.jenkinsci.plugins.twistlock.Utils;
import org.kohsuke.stapler.QueryParameter;
import org.kohsuke.stapler.StaplerRequest;
import org.kohsuke.stapler.verb.POST;

import twistlock.api.TwistlockApi;

// This indicates to Jenkins that this is an implementation of an extension point.
@Extension
@Symbol("twistlockScan")
public final class BuildScannerDescriptor extends BuildStepDescriptor<Builder> {

    /**
     * The two %s slots take the plugin version and then the console version; the downloads link is
     * logged after it as a separate part.
     */
    private static final String versionCheckMessage = "Jenkins plugin version: %s doesn't match Console version: %s. You can download a matching version of Jenkins plugin from ";
    // Twistlock api address
    private String address;
    // Twistlock credentials
    private Secret username;
    private Secret password;

    public BuildScannerDescriptor() {
        super(BuildScanner.class);
        // Fills address, username and password from the stored global configuration; they stay
        // null until that configuration has been saved.
        load();
    }

    public String getUsername() {
        // Secret.toString gives an empty string for a null secret, so this getter and getPassword
        // never return null.
        return Secret.toString(username);
    }

    public String getPassword() {
        return Secret.toString(password);
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    void setUsername(String username) {
        this.username = Secret.fromString(username);
    }

    void setPassword(String password) {
        this.password = Secret.fromString(password);
    }

    public FormValidation doCheckUsername(@QueryParameter String value) {
        if (value.length() == 0)
            return FormValidation.error("Please set username");
        return FormValidation.ok();
    }

    public FormValidation doCheckPassword(@QueryParameter String value) {
        if (value.length() == 0)
            return FormValidation.error("Please set password");
        return FormValidation.ok();
    }

    public FormValidation doCheckAddress(@QueryParameter String value) {
        if (value.length() == 0)
            return FormValidation.error("Please set address");
        final int portDelimiter = value.indexOf(':', "https://".length());
        final int scheme = value.indexOf("https://");
        if (portDelimiter == -1 || scheme == -1) {
            return FormValidation.warning("Format is https://<host>:<port>");
        }
        return FormValidation.ok();
    }

    public FormValidation doCheckSuffixMatch(@QueryParameter String value) {
        if (value.length() == 0) {
            return FormValidation.error("Please enter a valid expression");
        }
        try {
            // Placeholders such as ${VAR} are removed first so they are never read as regex
            // syntax.
            Pattern.compile(value.replaceAll("\\$\\{[^\\}]*\\}", ""));
            final int regIndex = value.indexOf(".*");
            final int starIndex = value.indexOf("*");
            // The value may hold a star only as its last character and may never hold .*, so app-*
            // passes while app*-x and app.* fail; throwing reuses the catch to return the same
            // error.
            if (regIndex != -1 || (starIndex != -1 && starIndex != value.length() - 1)) {
                throw new PatternSyntaxException("Please specify a valid pattern", "\\.*", value.length() - 1);
            }
        } catch (PatternSyntaxException e) {
            return FormValidation.error(Messages.PatternError());
        }
        return FormValidation.ok();
    }

    @POST
    public FormValidation doTestConnection(@QueryParameter("address") final String address,
                                           @QueryParameter("username") final String username,
                                           @QueryParameter("password") final String password) {
        // Only administrators may start a live connection, and @POST limits the call to POST
        // requests.
        Jenkins.getInstance().checkPermission(Jenkins.ADMINISTER);
        try {
            // There is no build log here, so output goes to the Jenkins process's standard output.
            TwistlockLogger logger = new TwistlockLogger(System.out);
            // get proxy config
            ProxyConfiguration proxyConfig = Utils.getJenkinsProxyConfiguration(address);
            TwistlockApi twistlockApi = new TwistlockApi(logger, address, username, password, proxyConfig);
            final String status = twistlockApi.testConnection();
            // An empty status string means the console accepted the connection; any other value is
            // its failure text.
            if (status.length() != 0) {
                return FormValidation.error("Failure: " + status);
            }
        } catch (Exception e) {
            return FormValidation.error("Client error: " + e.getMessage());
        }
        return FormValidation.ok("OK");
    }

    public FormValidation docheckPositiveNumber(@QueryParameter String value) {
        try {
            // Zero is accepted; a negative value or non-integer text, including null, gives the
            // error.
            int i = Integer.parseInt(value);
            if (i < 0) {
                return FormValidation.error("Please enter a positive number");
            }
        } catch (NumberFormatException e) {
            return FormValidation.error("Please enter a positive number");
        }
        return FormValidation.ok();
    }

    public FormValidation doCheckDockerAddress(@QueryParameter String value) {
        if (!StringUtils.isEmpty(value) && !value.startsWith("http://") && !value.startsWith("unix://") &&
                !value.startsWith("https://") && !value.startsWith("tcp://")) {
            return FormValidation.error("Please specify correct address");
        }
        return FormValidation.ok();
    }

    @Override
    public boolean isApplicable(Class<? extends AbstractProject> aClass) {
        // Indicates that this builder can be used with all kinds of project types
        return true;
    }

    // This human readable name is used in the configuration screen.
    public String getDisplayName() {
        return Messages.Builder_Name();
    }

    @Override
    public boolean configure(StaplerRequest req, JSONObject formData) throws Descriptor.FormException {
        // The credentials are wrapped as Secrets through the setters, and save() persists
        // everything before the superclass handles the form.
        setUsername(formData.getString("username"));
        setPassword(formData.getString("password"));
        this.address = formData.getString("address");
        save();
        return super.configure(req, formData);
    }

    public String validateConsoleVersion(TwistlockLogger logger) throws IOException, GeneralSecurityException {
        final String consoleVersion = getConsoleVersion(logger);
        final String pluginVersion = getPluginVersion();
        String message = null;
        // Any difference, including a null console version, produces the message; a null return
        // means the versions match.
        if (!pluginVersion.equals(consoleVersion)) {
            message = String.format(versionCheckMessage, pluginVersion, consoleVersion);
            // The link points at the downloads page under the configured console address.
            final String downloadsUrl = String.format("%s/#!/manage/system/downloads", address);
            logger.log(message, downloadsUrl);
        }
        return message;
    }

    // Internal

    private String getConsoleVersion(TwistlockLogger logger) throws IOException, GeneralSecurityException {
        ProxyConfiguration proxyConfig = null;
        try {
            proxyConfig = Utils.getJenkinsProxyConfiguration(address);
        } catch (Exception e) {
            // a missing proxy configuration only gets logged, the version lookup goes on without it
            logger.log("Failed getting Jenkins proxy configuration, error: ", e.getMessage());
        }
        TwistlockApi twistlockApi = new TwistlockApi(logger, address, getUsername(), getPassword(), proxyConfig);
        return twistlockApi.getVersion();
    }

    private String getPluginVersion() {
        // Version of the installed plugin that contains this descriptor, as Jenkins reports it.
        return getPlugin().getVersion();
    }
}
