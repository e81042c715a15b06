/*
 * Starts a python3 script before the test class, waits until its port accepts connections, and
 * destroys the process afterwards; tests reach it through address() and port.
 */
package org.jenkinsci.plugins.twistlock;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import jenkins.model.Jenkins;

import org.junit.rules.ExternalResource;

/** Runs the Console stand-in on a free port for a test class: user admin, password secret. */
class ConsoleStandIn extends ExternalResource {

    static final String IMAGES = "unix://" + new File("stubs/docker/images.json").getAbsolutePath();

    private final String version;
    private Process process;
    int port;

    /** @param version the Console's version, null for the plugin's own */
    ConsoleStandIn(String version) {
        this.version = version;
    }

    String address() {
        return "http://127.0.0.1:" + port;
    }

    @Override
    protected void before() throws Exception {
        // Binding port 0 lets the OS pick a free port; the socket closes before the script starts
        // so the script can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String v = version != null ? version : Jenkins.getInstance().getBuilder("BuildScanner").getPlugin().getVersion();
        process = new ProcessBuilder("python3", "stubs/console/console.py", "--port", String.valueOf(port), "--user", "admin",
                "--password", "secret", "--version", v).inheritIO().start();
        // Up to 101 connection attempts 100 ms apart, about 10 seconds, then the last connection
        // error is thrown.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Override
    protected void after() {
        process.destroy();
    }
}
