/*
 * Static error sink: the message form discards its input, and the exception form prints the stack
 * trace.
 */
package com.pelvaro.library;

public class ExceptionTracker {

    public static void track(String message) {
    }

    public static void track(Exception throwable) {
        throwable.printStackTrace();
    }
}
