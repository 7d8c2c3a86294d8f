package de.talnolor.android;

import de.talnolor.data.GeoPoint;

/**
 * Updates the current location
 */
class UpdateResultRunnable implements Runnable {

    final LocationSuggestionAdapter owner;
    final GeoPoint result;

    UpdateResultRunnable(LocationSuggestionAdapter adapter, GeoPoint g) {
        this.owner = adapter;
        this.result = g;
    }

    @Override
    public void run() {
        // The location is set before notifying, so the redrawn list uses the new position.
        owner.currentLocation = result;
        owner.notifyDataSetChanged();
    }
}
