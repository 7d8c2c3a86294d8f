package de.talnolor.data.history;

/**
 * Told when a {@link HistoryList} changes.
 */
public interface HistoryListener {

	void onListChanged(HistoryList list);

	void onItemMoved(HistoryList list, HistoryItem item, int oldPos, int newPos);

	void onItemDeleted(HistoryItem item);
}
