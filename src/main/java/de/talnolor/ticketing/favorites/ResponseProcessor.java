package de.talnolor.ticketing.favorites;

/**
 * Takes the reply of the ticket server and tells whether it carried an error.
 */
public interface ResponseProcessor {
    void handleData(byte[] data);

    boolean getError();
}
