// Stand-in for Jenkins: a build's environment.
package hudson;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnvVars extends TreeMap<String, String> {
    public EnvVars(Map<String, String> values) {
        super(values);
    }

    /** Replaces each ${NAME} that names a variable with its value. */
    public String expand(String text) {
        Matcher m = Pattern.compile("\\$\\{([^}]*)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(containsKey(m.group(1)) ? get(m.group(1)) : m.group()));
        }
        return m.appendTail(sb).toString();
    }
}
