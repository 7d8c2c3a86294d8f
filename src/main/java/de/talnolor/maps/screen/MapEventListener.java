/*
 * Forwards map camera events to the owning MapScreen. A move is reported only when the center or
 * zoom has really changed while the screen is resumed and active. Gestures and idle events cancel
 * any running search.
 */
package de.talnolor.maps.screen;

import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.event.MapChangeEvent;
import de.talnolor.maps.event.MapGestureEvent;
import de.talnolor.maps.event.MapIdleEvent;
import de.talnolor.maps.event.MapStartEvent;
import de.talnolor.maps.listener.MapEventAdapter;

class MapEventListener extends MapEventAdapter {

    final MapScreen owner;

    private boolean suppressed = false;

    /**
     * Null until the first reported change, so the first qualifying event always counts as a move.
     */
    private GeoPoint lastCenter;

    /**
     * Starts at 0 and is compared with exact float inequality.
     */
    private float lastZoom;

    MapEventListener(MapScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onMapChange(@NonNull MapChangeEvent event) {
        if (hasMapChanged(event)) {
            this.lastCenter = event.getCenter();
            this.lastZoom = event.getZoom();
            this.owner.onMapMoved(this.lastCenter);
        } else {
            // An event that does not count as a move brings the center marker back instead.
            this.owner.mapView.restoreCenterMarker();
        }
        // Cleared after every change event, so suppressNextUpdate skips exactly one.
        suppressed = false;
    }

    private boolean hasMapChanged(@NonNull MapChangeEvent event) {
        // Requires interaction mode 2 and a map that is not moving; both checks run before the
        // center and zoom comparison.
        return this.owner.resumed && this.owner.active && !suppressed
                && this.owner.mapView.getInteractionMode() == 2 && !this.owner.mapView.isMoving() &&
                (!event.getCenter().equals(this.lastCenter) || event.getZoom() != this.lastZoom);
    }

    @Override
    public void onMapStart(@NonNull MapStartEvent event) {
        this.owner.mapView.setHideCenterMarker(true);
    }

    @Override
    public void onGesture(@NonNull MapGestureEvent event) {
        this.owner.setExpanded(true);
        this.owner.mapLoader.cancelSearch();
        this.owner.mapView.setHideCenterMarker(true);
    }

    @Override
    public void onIdle(@NonNull MapIdleEvent event) {
        this.owner.mapLoader.cancelSearch();
    }

    public void suppressNextUpdate() {
        suppressed = true;
    }
}
