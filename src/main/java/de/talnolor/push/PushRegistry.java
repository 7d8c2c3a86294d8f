package de.talnolor.push;

import android.content.Context;

/**
 * Hands out the connections that the push, alert and watch code sends its requests through.
 */
public class PushRegistry {

    /**
     * Each call gives a connection of its own, so cancelling one request leaves the others alone.
     */
    public static TalnolorConnection createConnection(Context context) {
        return new TalnolorConnection();
    }
}
