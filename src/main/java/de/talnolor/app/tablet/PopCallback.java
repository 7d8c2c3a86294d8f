package de.talnolor.app.tablet;

/**
 * Told when the user has scrolled the panes back past a pane, which then leaves.
 */
interface PopCallback {

    void popPane();
}
