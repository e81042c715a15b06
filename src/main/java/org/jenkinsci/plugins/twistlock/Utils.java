/*
 * Static helpers used by the build step: detecting the operating system of the running JVM,
 * extracting a zip stream into a workspace as executable temp files, and choosing the Jenkins
 * proxy settings for a target address.
 */
package org.jenkinsci.plugins.twistlock;

import hudson.FilePath;
import hudson.ProxyConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jenkins.model.Jenkins;

public class Utils {

    public enum OSType {
        Linux, Windows
    }

    public static String getPluginName() {
        return "twistlock";
    }

    /**
     * Reads os.name of the JVM running this code; a name starting with windows in any letter case
     * gives Windows, and a missing or other name gives Linux.
     */
    public static OSType getOSType() {
        OSType osType = OSType.Linux;
        String osName = System.getProperty("os.name");
        if (osName != null && osName.toLowerCase().startsWith("windows")) {
            osType = OSType.Windows;
        }
        return osType;
    }

    /**
     * Each entry is read fully into memory and written to a new temp file whose name only starts
     * with the entry name. The array follows archive order and is empty for an archive with no
     * entries. The source stream is closed before returning.
     */
    public static FilePath[] unzipToWorkspace(InputStream sourceZip, FilePath workspace) throws IOException, InterruptedException {
        byte[] buffer = new byte[1024];
        ZipInputStream zis = new ZipInputStream(sourceZip);
        ZipEntry zipEntry = zis.getNextEntry();
        ArrayList<FilePath> extractedPaths = new ArrayList<FilePath>();
        while (zipEntry != null) {
            ByteArrayOutputStream fos = new ByteArrayOutputStream();
            int len;
            while ((len = zis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            FilePath newfilePath = workspace.createTempFile(zipEntry.getName(), "");
            newfilePath.copyFrom(new ByteArrayInputStream(fos.toByteArray()));
            fos.close();
            // Octal 0500 gives the owner read and execute rights only.
            newfilePath.chmod(0500);
            extractedPaths.add(newfilePath);
            zipEntry = zis.getNextEntry();
        }
        zis.closeEntry();
        zis.close();
        return extractedPaths.toArray(new FilePath[extractedPaths.size()]);
    }

    public static ProxyConfiguration getJenkinsProxyConfiguration(String targetAddress) throws Exception {
        // extract host from address
        String targetHost;
        try {
            targetHost = new URI(targetAddress).getHost();
        } catch (URISyntaxException e) {
            throw new Exception("Failed parsing address for host", e);
        }
        Jenkins jenkinsInstance = Jenkins.getInstance();
        if (jenkinsInstance == null) {
            throw new Exception("Failed getting Jenkins instance");
        }
        ProxyConfiguration proxyConfig = jenkinsInstance.proxy;
        if (proxyConfig == null) {
            return null;
        }
        Proxy proxy = proxyConfig.createProxy(targetHost);
        return proxy == Proxy.NO_PROXY ? null : proxyConfig;
    }
}
