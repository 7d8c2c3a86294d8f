package de.talnolor.maps.listener;

import de.talnolor.maps.overlay.MapUpdate;

/**
 * Told after an overlay change has been applied to the map view.
 */
public interface MapUpdateListener {
    void onMapUpdate(MapUpdate update);
}
