/*
 * Returns the last known location and asks the location store for a fresh update at most once
 * every 90 seconds.
 */
package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.Nullable;

import de.talnolor.location.CurrentLocation;
import de.talnolor.location.DataStore;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.request.UpdateRequest;

public class PeriodicRefresher
{
    private DataStore store;
    /**
     * Static, so the 90-second limit is shared by all instances.
     */
    private static long lastRefreshTime = 0;

    public PeriodicRefresher(Context context)
    {
        store = LocationProviderFactory.getInstance(context);
    }

    @Nullable
    public CurrentLocation getResult()
    {
        long currentTime = System.currentTimeMillis();
        if (lastRefreshTime + 90000 < currentTime) {
            store.requestUpdate(UpdateRequest.create());
            lastRefreshTime = currentTime;
        }
        // Returned immediately, so it may still be the location from before the update just
        // requested.
        return store.getLastLocation();
    }
}
