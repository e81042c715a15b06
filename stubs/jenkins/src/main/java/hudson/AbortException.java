// Stand-in for Jenkins: fails a build with a message and no stack trace.
package hudson;

import java.io.IOException;

public class AbortException extends IOException {
    public AbortException(String message) {
        super(message);
    }
}
