package de.talnolor.main;

/**
 * An error the server reported, with its code and message.
 */
public class TalnolorException extends Exception {

    public TalnolorException(String code, String message) {
        super(code + ": " + message);
    }
}
