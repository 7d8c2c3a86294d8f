/*
 * Sets the favourite being edited to the location delivered by a position request.
 */
package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.data.Location;
import de.talnolor.positioning.request.LocationResultCallback;

/**
 * The current position becomes the favourite's location.
 */
class RequestedLocationCallback implements LocationResultCallback {
    final TakeMeThereEditActions owner;

    RequestedLocationCallback(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationSelected(Location location, int index) {
        // A null result leaves the location unchanged, and the index is not used.
        if (location != null) owner.editModel.setLocation(location);
    }
}
