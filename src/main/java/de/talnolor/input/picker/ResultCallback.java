package de.talnolor.input.picker;

import de.talnolor.data.Location;

/**
 * Receives the location picked in an input screen, with the request code the screen was opened with.
 */
public interface ResultCallback {

    void onResult(Location location, int requestCode);
}
