/*
 * A history listener that ignores deletions, changes and property updates, and only copies
 * favourite toggles into FavoriteManager.
 */
package de.talnolor.ui.adapter;

class HistoryItemCallback implements de.talnolor.data.history.HistoryItemListener {
    @Override
    public void onItemDeleted(de.talnolor.data.history.HistoryItem historyItem) {
    }

    @Override
    public void onItemChanged(de.talnolor.data.history.HistoryItem historyItem) {
    }

    @Override
    public void onPropertyChanged(de.talnolor.data.history.HistoryItem historyItem, String key, String value) {
    }

    @Override
    public void onFavoriteChanged(de.talnolor.data.history.HistoryItem historyItem) {
        // The cast assumes each item reported here is a HistoryEntry, as toHistoryEntry creates;
        // any other type throws ClassCastException.
        de.talnolor.data.history.HistoryEntry historyEntry = (de.talnolor.data.history.HistoryEntry) historyItem;
        de.talnolor.data.history.FavoriteManager.setFavorite(historyEntry.getLocation(), historyItem.isFavorite());
    }
}
