package de.talnolor.ui.view;

/**
 * Callback without arguments, kept by SortOptionAdapter as its listener.
 */
public interface OnSortOptionSelectedListener {
    void onSelected();
}
