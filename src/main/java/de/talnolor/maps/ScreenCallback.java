package de.talnolor.maps;

import de.talnolor.data.Location;
import de.talnolor.maps.screen.MapScreen;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.input.picker.ResultPicker;

/**
 * Implementation of a callback, that handles UI changes
 */
class ScreenCallback implements ResultCallback {
    /**
     * When cb is a ResultPicker, delegate and progressCallback refer to the same object.
     */
    final MapScreenBuilder owner;
    private ResultCallback delegate;
    private ResultPicker progressCallback;
    private final MapScreen screen;

    ScreenCallback(MapScreenBuilder owner, ResultCallback cb, MapScreen ref) {
        this.owner = owner;
        this.delegate = cb;
        screen = ref;

        // also track the progress, if we are passed a progress picker,
        // in order to forward the call
        if (cb instanceof ResultPicker) {
            this.progressCallback = (ResultPicker) cb;
        }
    }

    @Override
    public void onResult(Location loc, int index) {
        // the result itself is handled by the callback passed to us
        screen.showSelection(false);
        // The picker is marked in progress only while the delegate handles the result, and the
        // selection is hidden before that.
        if (progressCallback != null) {
            progressCallback.setInProgress(true);
        }
        this.delegate.onResult(loc, index);
        if (progressCallback != null) {
            progressCallback.setInProgress(false);
        }
    }
}
