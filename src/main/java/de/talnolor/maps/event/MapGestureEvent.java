package de.talnolor.maps.event;

/**
 * The user touched the map to move it.
 */
public class MapGestureEvent {
}
