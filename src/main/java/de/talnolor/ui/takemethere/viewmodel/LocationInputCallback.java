package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.data.Location;
import de.talnolor.input.picker.ResultCallback;

/**
 * The location picked in the input screen becomes the favourite's location.
 */
class LocationInputCallback implements ResultCallback {
    final TakeMeThereEditActions owner;

    LocationInputCallback(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Location location, int requestCode) {
        if (location != null) owner.editModel.setLocation(location);
    }
}
