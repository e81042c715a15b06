/*
 * Talks to the Console over HTTP. Every request goes through open, which builds the URL from the
 * address and path, picks a direct or proxied connection and adds a basic-auth header.
 * testConnection reads only the status, while get turns anything but 200 into an IOException,
 * which getVersion and downloadScanner pass on to their callers.
 */
package twistlock.api;

import hudson.ProxyConfiguration;
import interfaces.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.commons.io.IOUtils;

/**
 * Client of the Console: HTTP with basic auth, through Jenkins' proxy when one is given.
 */
public class TwistlockApi {

    private final Logger logger;
    private final String address;
    private final String username;
    private final String password;
    /**
     * Null means a direct connection.
     */
    private final ProxyConfiguration proxyConfig;

    public TwistlockApi(Logger logger, String address, String username, String password, ProxyConfiguration proxyConfig) {
        this.logger = logger;
        this.address = address;
        this.username = username;
        this.password = password;
        this.proxyConfig = proxyConfig;
    }

    /** An empty string when the Console accepts the credentials, else what went wrong. */
    public String testConnection() throws IOException {
        HttpURLConnection connection = open("/api/v1/version");
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return "";
        }
        // A 401 whose message is Unauthorized comes back as "401 Unauthorized".
        return String.format("%d %s", connection.getResponseCode(), connection.getResponseMessage());
    }

    public String getVersion() throws IOException {
        try (InputStream in = get("/api/v1/version")) {
            // The body is read as UTF-8 and trimmed, so a trailing newline is dropped.
            return IOUtils.toString(in, StandardCharsets.UTF_8).trim();
        }
    }

    /** The zip holding the scanner for the os, as "linux". */
    public InputStream downloadScanner(String os) throws IOException {
        logger.log("Downloading the scanner from", address);
        return get("/api/v1/util/scanner?os=" + os);
    }

    private InputStream get(String path) throws IOException {
        HttpURLConnection connection = open(path);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            // For example "GET /api/v1/version failed: 401 Unauthorized".
            throw new IOException(String.format("GET %s failed: %d %s", path, connection.getResponseCode(), connection.getResponseMessage()));
        }
        return connection.getInputStream();
    }

    private HttpURLConnection open(String path) throws IOException {
        URL url = new URL(address + path);
        HttpURLConnection connection = (HttpURLConnection) (proxyConfig == null ? url.openConnection()
                : url.openConnection(proxyConfig.createProxy(url.getHost())));
        String credentials = username + ":" + password;
        // Set before any status or body is read, because HttpURLConnection sends the request only
        // then; admin and secret are sent as the Base64 of "admin:secret".
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        return connection;
    }
}
