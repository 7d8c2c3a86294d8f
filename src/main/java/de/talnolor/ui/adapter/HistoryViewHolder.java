/*
 * Holds one history row and binds its LocationHistoryItemView to a location, building a new
 * HistoryEntry on each bind.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.ui.history.view.LocationHistoryItemView;

class HistoryViewHolder extends RecyclerView.ViewHolder {

    private AppContext app;
    private LocationHistoryItemView historyView;

    public HistoryViewHolder(AppContext app, View itemView) {
        super(itemView);
        this.app = app;
        // itemView must contain a LocationHistoryItemView with this id; otherwise historyView is
        // null and bindJourney fails.
        historyView = (LocationHistoryItemView) itemView.findViewById(R.id.view_history_location);
    }

    public void bindJourney(Location location) {
        historyView.setHistoryItem(HistoryRecyclerAdapter.toHistoryEntry(location));
    }

}
