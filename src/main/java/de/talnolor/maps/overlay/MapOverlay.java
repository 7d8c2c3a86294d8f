package de.talnolor.maps.overlay;

import android.view.View;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.PolylineStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of pins and lines shown on a map view together. Exclusive overlays hide all others.
 */
public class MapOverlay {
    private final List<MapItem> items = new ArrayList<>();
    private final List<PolylineStyler> lines = new ArrayList<>();
    private boolean exclusive;
    private View view;

    /**
     * Adds the pin; one for a place known by name alone has no spot on the map and is left out.
     */
    public MapOverlay addItem(MapItem item) {
        if (item.getLocation().getGeoPoint() != null) {
            items.add(item);
        }
        return this;
    }

    public MapOverlay addLine(PolylineStyler line) {
        lines.add(line);
        return this;
    }

    public List<MapItem> getItems() {
        return items;
    }

    public List<PolylineStyler> getLines() {
        return lines;
    }

    /**
     * Every pin position and line point, for fitting the camera to the overlay.
     */
    public List<GeoPoint> getPoints() {
        List<GeoPoint> points = new ArrayList<>();
        for (MapItem item : items) {
            points.add(item.getLocation().getGeoPoint());
        }
        for (PolylineStyler line : lines) {
            points.addAll(line.getPoints());
        }
        return points;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
        refreshOverlay();
    }

    /**
     * Redraws the map view that shows this overlay, if any.
     */
    public void refreshOverlay() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    /**
     * The map view that shows this overlay, or null once it is removed.
     */
    public void setView(View view) {
        this.view = view;
    }
}
