/*
 * Pauses the screen's playback on a map PAUSE event and resumes it on RESUME. Other event types, a
 * missing playback and a collected screen are ignored. The screen is held weakly, so this listener
 * does not keep it reachable.
 */
package de.talnolor.maps.view;

import de.talnolor.maps.event.MapEvent;
import de.talnolor.maps.event.MapEventType;
import de.talnolor.maps.listener.MapStateListener;
import de.talnolor.maps.screen.BasicMapScreen;

import java.lang.ref.WeakReference;

class MapStateScreenListener implements MapStateListener {
    MapStateScreenListener(final BasicMapScreen screen) {
        screenRef = new WeakReference<>(screen);
    }

    final private WeakReference<BasicMapScreen> screenRef;

    @Override
    public void onMapStateChanged(final MapEvent event) {
        final BasicMapScreen screen = screenRef != null ? screenRef.get() : null;

        if (screen == null) return;

        if (event.getType() == MapEventType.PAUSE && screen.getMapControls().getPlayback() != null) {
            screen.getMapControls().getPlayback().pause();
        } else if (event.getType() == MapEventType.RESUME && screen.getMapControls().getPlayback() != null) {
            screen.getMapControls().getPlayback().resume();
        }
    }
}
