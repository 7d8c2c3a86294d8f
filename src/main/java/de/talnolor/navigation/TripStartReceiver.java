/*
 * Receives the trip-start alarm that registerTripStartTrigger sets for the first section's time
 * and forwards it to the manager's onTripStarted.
 */
package de.talnolor.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the action when the active trip starts.
 */
class TripStartReceiver extends BroadcastReceiver {
    final SimpleNavigationManager manager;

    TripStartReceiver(SimpleNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.onTripStarted();
    }

}
