package de.talnolor.location.request;

/**
 * A request to refresh the last known position, with no one waiting for the answer.
 */
public class UpdateRequest {

    public static UpdateRequest create() {
        return new UpdateRequest();
    }
}
