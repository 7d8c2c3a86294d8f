package de.talnolor.ui.locationsearch;

import de.talnolor.data.Location;

/**
 * {@link de.talnolor.input.picker.ResultCallback} for callers that name the result onLocationSelected.
 */
public interface ResultCallback extends de.talnolor.input.picker.ResultCallback {

    void onLocationSelected(Location location, int requestCode);

    @Override
    default void onResult(Location location, int requestCode) {
        onLocationSelected(location, requestCode);
    }
}
