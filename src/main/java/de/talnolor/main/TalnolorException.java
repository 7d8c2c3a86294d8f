package de.talnolor.main;

/**
 * An error the server reported: its code and message.
 */
public class TalnolorException extends Exception {

    private final String code;

    public TalnolorException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
