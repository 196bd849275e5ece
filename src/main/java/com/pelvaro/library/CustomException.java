package com.pelvaro.library;

/**
 * An error of a web service call: the HTTP status (or a code of Constant) and its message.
 */
public class CustomException extends Exception {

    private final int code;

    public CustomException(int code, String message) {
        super(message);
        this.code = code;
    }

    public String getException() {
        return getMessage();
    }

    public int getCode() {
        return code;
    }
}
