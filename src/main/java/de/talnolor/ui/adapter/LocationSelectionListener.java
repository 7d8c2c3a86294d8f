/*
 * Receives the location a user picked from a history list.
 */
package de.talnolor.ui.adapter;

public interface LocationSelectionListener {
    void onLocationSelected(de.talnolor.data.Location location);
}
