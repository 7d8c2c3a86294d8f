package de.talnolor.ui.view;

/**
 * Told when an {@link ExpandView} expands or collapses.
 */
public interface ExpandStateListener {

    void onExpandStateChanged(ExpandView expandView, boolean expand);
}
