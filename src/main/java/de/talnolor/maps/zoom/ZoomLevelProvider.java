package de.talnolor.maps.zoom;

/**
 * Tells the current zoom level of a map.
 */
public interface ZoomLevelProvider {
    float getZoomLevel();
}
