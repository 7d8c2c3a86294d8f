package de.talnolor.navigation.manager;

/**
 * Events a navigation sends to its listeners.
 */
public enum NavigationEvent {
    /** The end of the current section (or, from the manager, of the whole trip) was reached. */
    DESTINATION_REACHED,
    /** The navigation was given up. */
    ABORTED,
    /** The manager holds a newer version of its connection. */
    CONNECTION_UPDATED,
    /** The departure time of the first section has come. */
    TRIP_START
}
