package de.talnolor.positioning.request;

import de.talnolor.data.Location;

/**
 * Gets the location a request resolved, with the index of the input it belongs to.
 */
public interface LocationResultCallback {

    void onLocationSelected(Location location, int index);
}
