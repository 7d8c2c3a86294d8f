package de.talnolor.app;

/**
 * Data that cannot be used: a negative code telling what went wrong, and a text to show.
 */
public class DataException extends Exception {

    private final int code;

    public DataException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
