// Stand-in for Jenkins: a loaded plugin, as its manifest describes it.
package hudson;

import java.io.InputStream;
import java.net.URL;
import java.util.jar.Manifest;

public class PluginWrapper {
    private final Manifest manifest = new Manifest();

    /** Reads the manifest of the jar or classes folder that holds the class. */
    public PluginWrapper(Class<?> c) throws java.io.IOException {
        String base = c.getProtectionDomain().getCodeSource().getLocation().toString();
        String path = base.endsWith(".jar") ? "jar:" + base + "!/" : base;
        try (InputStream in = new URL(path + "META-INF/MANIFEST.MF").openStream()) {
            manifest.read(in);
        }
    }

    public String getVersion() {
        return manifest.getMainAttributes().getValue("Plugin-Version");
    }
}
