/*
 * Feeds a RecyclerView with saved locations, filtered by a bitmask tested against each location's
 * type. setItems and clearItems replace the whole list and setFilterMask changes the mask; all
 * three rebuild filteredItems through applyFilter, which then notifies the view. Each row is first
 * built from a placeholder location, and HistoryViewHolder later binds it to the real location
 * through toHistoryEntry, which sets its favourite flag and callback. Clicks reach the registered
 * LocationSelectionListener through HistoryItemClickListener.
 */
package de.talnolor.ui.adapter;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.ui.history.view.LocationHistoryItemView;

import java.util.Vector;

public class HistoryRecyclerAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
    private AppContext app;
    private Vector<Location> items = new Vector<>();
    private final de.talnolor.data.Location placeholderItem = new de.talnolor.data.Location();
    /**
     * Null until applyFilter first runs, so getItemCount reports 0 until then.
     */
    private Vector<Location> filteredItems;
    private int filterMask;
    /**
     * Package-private so that HistoryItemClickListener can read it when a click happens; it may be
     * null.
     */
    LocationSelectionListener listener;

    public HistoryRecyclerAdapter(AppContext app) {
        this.app = app;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(app, createPlaceholderView(parent));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.bindJourney(filteredItems.get(position));
    }

    @Override
    public int getItemCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @UiThread
    public void clearItems() {
        items = new Vector<>();
        applyFilter();
    }

    @UiThread
    public void setItems(Vector<Location> items) {
        // The vector is copied, so later changes to the caller's vector do not change the shown
        // rows without a new filter pass.
        this.items = new Vector<>(items);
        applyFilter();
    }

    public void setListener(LocationSelectionListener listener) {
        this.listener = listener;
    }

    private View createPlaceholderView(@Nullable ViewGroup parent) {
        ViewGroup wrapperView = (ViewGroup) LayoutInflater.from(app.getContext()).
                inflate(R.layout.haf_nearby_location_item_wrapper, parent, false);

        LocationHistoryItemView placeholderView =
                LocationHistoryItemView.create(app.getContext(), toHistoryEntry(placeholderItem), wrapperView);
        wrapperView.addView(placeholderView);
        placeholderView.setDeleteAllowed(false);
        placeholderView.setOnClickListener(new HistoryItemClickListener(this));
        return wrapperView;
    }

    @UiThread
    public void setFilterMask(int filterMask) {
        // Returns early when the mask is unchanged, which avoids a rebuild and a notification.
        if (this.filterMask == filterMask) {
            return;
        }
        this.filterMask = filterMask;
        applyFilter();
    }

    @UiThread
    private void applyFilter() {
        filteredItems = new Vector<>();
        for (Location curItem : items) {
            // A mask of 0 keeps every item. Otherwise an item stays if any bit of its type is set
            // in the mask: type 4 with mask 6 gives 4 & 6 = 4, so it is kept, while type 1 gives 0
            // and is dropped.
            if (filterMask == 0 || (curItem.getType() & filterMask) != 0) {
                filteredItems.add(curItem);
            }
        }
        notifyDataSetChanged();
    }

    static HistoryEntry toHistoryEntry(Location location) {
        HistoryEntry historyEntry = new HistoryEntry(location);
        historyEntry.setFavorite(FavoriteManager.isFavorite(historyEntry.getLocation()));
        historyEntry.setCallback(new HistoryItemCallback());
        return historyEntry;
    }
}
