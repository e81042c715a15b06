// Stand-in for Jenkins: the proxy of Jenkins' settings.
package hudson;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;

public class ProxyConfiguration {
    public final String name;
    public final int port;
    public final String noProxyHost;

    public ProxyConfiguration(String name, int port, String noProxyHost) {
        this.name = name;
        this.port = port;
        this.noProxyHost = noProxyHost;
    }

    public Proxy createProxy(String host) {
        // Only exact host names match in this stub; Jenkins also accepts * wildcards.
        if (noProxyHost != null && Arrays.asList(noProxyHost.split("[ \\n,|]+")).contains(host)) {
            return Proxy.NO_PROXY;
        }
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(name, port));
    }
}
