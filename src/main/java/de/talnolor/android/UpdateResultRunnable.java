/*
 * Sets a given GeoPoint as the adapter's currentLocation, then calls notifyDataSetChanged so views
 * bound to the adapter are refreshed.
 */
package de.talnolor.android;

import de.talnolor.data.GeoPoint;

/**
 * Updates the current location
 */
class UpdateResultRunnable implements Runnable {

    final LocationSearchAdapter owner;
    final GeoPoint result;

    UpdateResultRunnable(LocationSearchAdapter adapter, GeoPoint g) {
        this.owner = adapter;
        this.result = g;
    }

    @Override
    public void run() {
        owner.currentLocation = result;
        owner.notifyDataSetChanged();
    }
}
