/*
 * A control whose shown value and summary text can be refreshed.
 */
package de.talnolor.ui.adapter;

public interface ExpandableControl {
    void updateSummary();
    void refresh();
    boolean isSelectable();
}
