package de.talnolor.maps.event;

import de.talnolor.data.GeoPoint;

/**
 * The camera of a map came to rest at a new centre and zoom.
 */
public class MapChangeEvent {
    private final GeoPoint center;
    private final float zoom;

    public MapChangeEvent(GeoPoint center, float zoom) {
        this.center = center;
        this.zoom = zoom;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }
}
