package com.pelvaro.library;

public class ExceptionTracker {

    public static void track(String throwable) {
    }

    /**
     * Only prints the stack trace; a null argument throws NullPointerException.
     */
    public static void track(Exception throwable) {
        throwable.printStackTrace();
    }
}
