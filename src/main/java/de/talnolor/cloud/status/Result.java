package de.talnolor.cloud.status;

/**
 * The outcome of a cloud request as a status code; 0 means success.
 */
public class Result {

    private final int statusCode;

    public Result(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
