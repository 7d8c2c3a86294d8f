package de.talnolor.maps.event;

/**
 * A camera move of a map began.
 */
public class MapStartEvent {
}
