package twistlock.api;

/**
 * Certificates and key, as texts, for the scanner's TLS connection to the Docker host.
 */
public class TLSConfig {

    private final String ca;
    private final String cert;
    private final String key;

    public TLSConfig(String ca, String cert, String key) {
        this.ca = ca;
        this.cert = cert;
        this.key = key;
    }

    public String getCa() {
        return ca;
    }

    public String getCert() {
        return cert;
    }

    public String getKey() {
        return key;
    }
}
