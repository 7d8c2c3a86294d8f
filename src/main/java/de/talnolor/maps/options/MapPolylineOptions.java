package de.talnolor.maps.options;

import de.talnolor.data.GeoPoint;

/**
 * Where to put the map's camera: the points to show, optionally a zoom, bearing and tilt, and
 * whether to animate. A null zoom means "fit the points".
 */
public class MapPolylineOptions {
    private boolean animated;
    private Float bearing;
    private Float tilt;
    private Float zoom;
    private GeoPoint[] points = new GeoPoint[0];

    public MapPolylineOptions animated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public MapPolylineOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public MapPolylineOptions tilt(float tilt) {
        this.tilt = tilt;
        return this;
    }

    public MapPolylineOptions zoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public MapPolylineOptions points(GeoPoint[] points) {
        this.points = points != null ? points : new GeoPoint[0];
        return this;
    }

    public boolean isAnimated() {
        return animated;
    }

    public Float getBearing() {
        return bearing;
    }

    public Float getTilt() {
        return tilt;
    }

    public Float getZoom() {
        return zoom;
    }

    public GeoPoint[] getPoints() {
        return points;
    }
}
