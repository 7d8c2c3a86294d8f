package de.talnolor.ui.view;

/**
 * Click on an entry of a history list.
 */
public interface HistoryCallback extends ItemClickListener {
}
