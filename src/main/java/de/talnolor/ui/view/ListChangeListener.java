package de.talnolor.ui.view;

/**
 * Receives the change notifications of a {@link de.talnolor.ui.adapter.CustomListAdapter}.
 */
public interface ListChangeListener {

    void onDataChanged();

    void onItemRangeChanged(int start, int count);
}
