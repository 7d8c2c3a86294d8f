package de.talnolor.maps.utils;

/**
 * Whether the selection panel of a map screen is shown.
 */
public enum MapPanelState {
    OPEN,
    CLOSED
}
