package de.talnolor.app;

/**
 * Data that cannot be used: a negative code telling what went wrong, and a text to show.
 */
public class DataException extends Exception {

    public DataException(int code, String errorMessage) {
        super(errorMessage);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
