package de.talnolor.data.history;

/**
 * Told of changes to one history entry.
 */
public interface HistoryItemListener {

	void onItemDeleted(HistoryItem historyItem);

	/** The entry's name changed. */
	void onItemChanged(HistoryItem historyItem);

	void onPropertyChanged(HistoryItem historyItem, String key, String value);

	void onFavoriteChanged(HistoryItem historyItem);
}
