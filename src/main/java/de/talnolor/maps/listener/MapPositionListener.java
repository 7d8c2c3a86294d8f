package de.talnolor.maps.listener;

import android.support.annotation.NonNull;

import de.talnolor.maps.camera.MapPosition;

/**
 * Told of each camera change of a map view.
 */
public class MapPositionListener {
    public void onMapPositionChanged(@NonNull MapPosition position) {
    }
}
