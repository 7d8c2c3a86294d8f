/*
 * Pauses the mode button's playback on a map PAUSE event and resumes it on RESUME. Other events,
 * or controls with no playback, change nothing; the button's mapControls must be non-null when an
 * event arrives.
 */
package de.talnolor.maps.view;

import de.talnolor.maps.event.MapEvent;
import de.talnolor.maps.event.MapEventType;
import de.talnolor.maps.listener.MapStateListener;

class ModeButtonMapStateListener implements MapStateListener {
    ModeButtonMapStateListener(final ModeImageButton button) {
        this.button = button;
    }

    final ModeImageButton button;

    @Override
    public void onMapStateChanged(final MapEvent event) {
        if (event.getType() == MapEventType.PAUSE && button.mapControls.getPlayback() != null) {
            button.mapControls.getPlayback().pause();
        } else if (event.getType() == MapEventType.RESUME && button.mapControls.getPlayback() != null) {
            button.mapControls.getPlayback().resume();
        }
    }
}
