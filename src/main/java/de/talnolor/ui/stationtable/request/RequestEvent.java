package de.talnolor.ui.stationtable.request;

/**
 * How the location of a station board request was set: picked by the user, or taken from the device position.
 */
public enum RequestEvent {
    LOCATION_SELECTED,
    LAST_LOCATION
}
