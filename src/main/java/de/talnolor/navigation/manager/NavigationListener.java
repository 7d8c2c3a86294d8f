package de.talnolor.navigation.manager;

/**
 * Listens to a navigation: its events, section changes and the next stop of a journey.
 */
public interface NavigationListener {

    void onNavigationEvent(NavigationEvent event);

    /**
     * The current section, or the state of the navigation, changed; from and to may be equal.
     */
    default void onSectionChanged(int from, int to) {
    }

    /**
     * The stop with the given index is the next one on the current journey.
     */
    default void onNextStop(int stopIndex) {
    }
}
