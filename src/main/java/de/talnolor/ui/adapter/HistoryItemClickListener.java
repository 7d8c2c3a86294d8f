/*
 * Handles clicks on history rows by passing the clicked entry's location to the adapter's
 * selection listener.
 */
package de.talnolor.ui.adapter;

import android.view.View;

import de.talnolor.ui.history.view.LocationHistoryItemView;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryRecyclerAdapter adapter;

    HistoryItemClickListener(HistoryRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if no listener is registered or if the clicked view is not a
        // LocationHistoryItemView.
        if (adapter.listener != null && v instanceof LocationHistoryItemView) {
            de.talnolor.data.history.HistoryItem historyItem = ((LocationHistoryItemView) v).getHistoryItem();
            de.talnolor.data.history.HistoryEntry historyEntry = (de.talnolor.data.history.HistoryEntry) historyItem;
            adapter.listener.onLocationSelected(historyEntry.getLocation());
        }
    }
}
