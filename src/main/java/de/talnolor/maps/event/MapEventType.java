package de.talnolor.maps.event;

/**
 * Life-cycle state of a map view, as told to the MapStateListeners.
 */
public enum MapEventType {
    PAUSE,
    RESUME
}
