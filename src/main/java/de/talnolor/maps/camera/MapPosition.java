package de.talnolor.maps.camera;

import de.talnolor.data.GeoPoint;

/**
 * The camera of a map: its centre, zoom, rotation (bearing, degrees clockwise from north) and tilt.
 */
public class MapPosition {
    private final GeoPoint center;
    private final float zoom;
    private final float rotation;
    private final float tilt;

    public MapPosition(GeoPoint center, float zoom, float rotation, float tilt) {
        this.center = center;
        this.zoom = zoom;
        this.rotation = rotation;
        this.tilt = tilt;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }

    public float getRotation() {
        return rotation;
    }

    public float getTilt() {
        return tilt;
    }
}
