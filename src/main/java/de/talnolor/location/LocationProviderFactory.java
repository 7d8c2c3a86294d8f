package de.talnolor.location;

import android.content.Context;

/**
 * Hands out the one location provider of the process.
 */
public class LocationProviderFactory {

    private static DataStore instance;

    public static synchronized DataStore getInstance(Context context) {
        if (instance == null) {
            instance = new DataStore(context.getApplicationContext());
        }
        return instance;
    }
}
