package de.talnolor.format;

import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * Works on the request itself, so no connection result is needed.
 */
public interface ConnectionFormatter {
    /**
     * Formats a {@link ConnectionRequest} to a String.
     * @param conReq the request to format
     *
     * @return the String
     */
    String formatConnection(ConnectionRequest conReq);

}
