/*
 * Models the scanner's output for one image; parse turns the scanner's JSON array into one result
 * per element, which Scanner.Scan logs and returns.
 */
package twistlock.api;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * The scanner's result for one image.
 */
public class CLIScanResult {

    private final String id;
    private final String repoTag;
    private final boolean pass;
    private final ArrayList<Vulnerability> vulnerabilities;
    private final ArrayList<Vulnerability> complianceVulnerabilities;

    /**
     * Missing keys do not throw: optString gives an empty string and optBoolean gives false, so an
     * object without pass counts as failed.
     */
    public CLIScanResult(JSONObject json) {
        id = json.optString("id");
        repoTag = json.optString("repoTag");
        pass = json.optBoolean("pass");
        vulnerabilities = Vulnerability.fromArray(json.optJSONArray("vulnerabilities"));
        complianceVulnerabilities = Vulnerability.fromArray(json.optJSONArray("complianceVulnerabilities"));
    }

    /** Reads the scanner's results file: an array, one object an image. */
    public static CLIScanResult[] parse(String json) {
        // Text that is not a JSON array throws here, and Scan's general catch reports it as a
        // failed scan; "[]" gives an empty array.
        JSONArray array = JSONArray.fromObject(json);
        CLIScanResult[] results = new CLIScanResult[array.size()];
        for (int i = 0; i < results.length; i++) {
            results[i] = new CLIScanResult(array.getJSONObject(i));
        }
        return results;
    }

    public String getId() {
        return id;
    }

    public String getRepoTag() {
        return repoTag;
    }

    public boolean getPass() {
        return pass;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Vulnerability> getVulnerabilities() {
        return vulnerabilities;
    }

    public ArrayList<Vulnerability> getComplianceVulnerabilities() {
        return complianceVulnerabilities;
    }
}
