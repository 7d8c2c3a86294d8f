package de.talnolor.home.adapter;

import de.talnolor.data.history.ConnectionHistoryItem;

/**
 * Tells which stored connections are under way.
 */
public class AlternativeJourneysAdapter {

    /**
     * True for a connection that has departed and has not yet arrived.
     */
    public static boolean isActive(ConnectionHistoryItem item) {
        return !item.isExpired() && item.getConnection().getDepartureDate().getMillis() <= System.currentTimeMillis();
    }
}
