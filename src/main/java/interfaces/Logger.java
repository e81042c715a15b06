/*
 * Takes one log entry as several text parts passed in one call.
 */
package interfaces;

public interface Logger {

    void log(String... message);
}
