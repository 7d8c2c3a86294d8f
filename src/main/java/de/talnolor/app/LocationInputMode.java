package de.talnolor.app;

/** How locations are entered. */
public enum LocationInputMode {
    LOCATION_INPUT, MANUAL_ONLY
}
