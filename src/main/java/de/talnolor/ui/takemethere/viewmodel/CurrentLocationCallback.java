/*
 * Receives the device location requested by the kids-app edit actions and hands it to their edit
 * model as the current location.
 */
package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.data.Location;
import de.talnolor.positioning.request.LocationResultCallback;

class CurrentLocationCallback implements LocationResultCallback {
    final KidsAppTakeMeThereEditActions owner;

    CurrentLocationCallback(KidsAppTakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationSelected(Location location, int index) {
        // A null result is ignored and leaves the model unchanged. The cast holds because the
        // kids-app actions are only built with that model type.
        if (location != null) {
            ((KidsAppTakeMeThereItemEditModel) owner.editModel).setCurrentLocation(location);
        }
    }
}
