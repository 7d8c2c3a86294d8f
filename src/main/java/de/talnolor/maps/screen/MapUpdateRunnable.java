/*
 * Applies one overlay update to the screen's map view and then tells the optional update listener,
 * so the listener sees the map already updated. A null listener is skipped.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.overlay.MapUpdate;

/**
 * Delegates the {@link MapUpdate} to the {@link #screen}.
 */
class MapUpdateRunnable implements Runnable {
    final BasicMapScreen screen;
    final MapUpdate overlay;

    MapUpdateRunnable(BasicMapScreen screen, MapUpdate overlay) {
        this.screen = screen;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        screen.mapView.applyUpdate(overlay);
        if (screen.updateListener != null) {
            screen.updateListener.onMapUpdate(overlay);
        }
    }
}
