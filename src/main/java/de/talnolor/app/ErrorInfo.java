package de.talnolor.app;

/**
 * A failed request: a code (the HTTP status, or -1 when no answer arrived or the server answered
 * with an error of its own), a text to show, details added along the way and, when the server
 * sent one, the body of the failed answer.
 */
public class ErrorInfo extends Exception {

    private final int code;
    private final String errorText;
    private String detail;
    private final byte[] responseData;

    public ErrorInfo(int code, String errorText) {
        this(code, errorText, null);
    }

    public ErrorInfo(int code, String errorText, byte[] responseData) {
        super(errorText);
        this.code = code;
        this.errorText = errorText;
        this.responseData = responseData;
    }

    public int getCode() {
        return code;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getDetail() {
        return detail;
    }

    public void addDetails(String details) {
        detail = detail == null ? details : detail + details;
    }

    public byte[] getResponseData() {
        return responseData;
    }
}
