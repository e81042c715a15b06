/*
 * Writes plugin messages to the given PrintStream with the varargs joined by spaces; log adds a
 * [TWISTLOCK] prefix, and logResults prints the joined text without it.
 */
package org.jenkinsci.plugins.twistlock;

import interfaces.Logger;

import java.io.PrintStream;

import org.apache.commons.lang.StringUtils;

public class TwistlockLogger implements Logger {

    PrintStream logger;

    public TwistlockLogger(PrintStream logger) {
        this.logger = logger;
    }

    public void log(String... message) {
        logger.println(String.format("[TWISTLOCK] %s", StringUtils.join(message, " ")));
    }

    public void logResults(String... message) {
        logger.println(StringUtils.join(message, " "));
    }
}
