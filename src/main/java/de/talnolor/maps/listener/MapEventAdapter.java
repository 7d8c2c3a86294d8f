package de.talnolor.maps.listener;

import android.support.annotation.NonNull;

import de.talnolor.maps.event.MapChangeEvent;
import de.talnolor.maps.event.MapGestureEvent;
import de.talnolor.maps.event.MapIdleEvent;
import de.talnolor.maps.event.MapStartEvent;

/**
 * Receives the camera events of a map view; each does nothing unless overridden.
 */
public class MapEventAdapter {
    public void onMapChange(@NonNull MapChangeEvent event) {
    }

    public void onMapStart(@NonNull MapStartEvent event) {
    }

    public void onGesture(@NonNull MapGestureEvent event) {
    }

    public void onIdle(@NonNull MapIdleEvent event) {
    }
}
