package de.talnolor.maps.event;

/**
 * A map has no move going on.
 */
public class MapIdleEvent {
}
