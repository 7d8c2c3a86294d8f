/*
 * Builds one view per history entry and serves a flat list of visible views, adding an empty-state
 * view and section headers for connection entries. reload reads the history, recreates the item
 * views in history order and calls rebuildVisible, which applies the product filter and inserts
 * headers. The load time lets refreshIfChanged reload only after a change. Edit mode, filter and
 * moves work on the cached item views without reloading.
 */
package de.talnolor.ui.history.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.ConnectionRelationHistoryItem;
import de.talnolor.data.history.ConnectionRequestHistoryItem;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.HistoryList;
import de.talnolor.data.history.StationTableHistoryItem;
import de.talnolor.data.history.StationTableRequestHistoryItem;
import de.talnolor.home.adapter.AlternativeJourneysAdapter;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.history.view.ConnectionHistoryItemView;
import de.talnolor.ui.history.view.ConnectionRelationHistoryItemView;
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.history.view.LocationHistoryItemView;
import de.talnolor.ui.history.view.StationTableRelationHistoryItemView;
import de.talnolor.ui.history.view.StationTableRequestHistoryItemView;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends CustomListAdapter {

    /**
     * What the list shows, in order: an optional empty view, section headers and item views;
     * getCount and getView index into it.
     */
    private List<View> visibleViews = new ArrayList<>();
    /**
     * One view per history entry that has a view type, in history order; moveItem and
     * addSectionHeaderFor use positions in this list.
     */
    private List<HistoryItemView> itemViews = new ArrayList<>();
    /**
     * Wall-clock time of the last reload, compared by refreshIfChanged.
     */
    private long lastLoadTime = 0;
    private AppContext host;
    private HistoryList history;
    private boolean editMode = false;
    /**
     * Product-class bit field; 0 turns filtering off.
     */
    private int filterMask;
    private View emptyView;

    /**
     * A resource id of zero or less falls back to the default favorites text. The constructor
     * loads the history at once.
     */
    public HistoryListAdapter(AppContext context, HistoryList historyList,
            int emptyTextResId) {
        host = context;
        history = historyList;
        emptyView = createEmptyView(
                emptyTextResId > 0 ? emptyTextResId : R.string.haf_history_no_favorites);
        reload();
    }

    @SuppressLint("InflateParams")
    public View createEmptyView(int emptyTextRes) {
        ViewGroup emptyView = (ViewGroup) LayoutInflater.from(host.getContext())
                .inflate(R.layout.haf_list_empty, null, false);
        TextView text = emptyView.findViewById(R.id.text);
        text.setText(emptyTextRes);

        return emptyView;
    }

    @SuppressLint("InflateParams")
    public View createSectionHeader(int textResId) {
        ViewGroup sectionHeader = (ViewGroup) LayoutInflater.from(host.getContext())
                .inflate(R.layout.haf_history_section_header, null, false);
        TextView text = sectionHeader.findViewById(R.id.text);
        text.setText(textResId);
        return sectionHeader;
    }

    /**
     * Entries without a view type are skipped. An empty history leaves both lists empty, so
     * getCount is 0 and createFooterView returns the empty view.
     */
    private void reload() {
        history.load();
        lastLoadTime = System.currentTimeMillis();
        visibleViews.clear();
        itemViews.clear();
        if (history.size() == 0) {
            return;
        }
        for (int p = 0; p < history.size(); p++) {
            HistoryItemView itemView = createItemView(history.get(p));
            if (itemView != null) {
                itemView.setEditMode(editMode);
                itemViews.add(itemView);
            }
        }
        rebuildVisible();
    }

    private void rebuildVisible() {
        visibleViews.clear();
        // The empty view leads the list when there are no favorites and the favorites-header
        // setting is on.
        if (history.getFavoriteCount() == 0 && AppSettings.getInstance().shouldShowFavoritesHeader()) {
            visibleViews.add(emptyView);
        }
        for (int p = 0; p < itemViews.size(); p++) {
            // Only location entries are filtered: one is hidden when a filter is set and its
            // products' classes share no bit with it, e.g. mask 0b0110 against products giving
            // 0b1000 hides it. Other entry types always stay visible.
            if (itemViews.get(p) instanceof LocationHistoryItemView) {
                Location loc = ((HistoryEntry) itemViews.get(p).getHistoryItem())
                        .getLocation();
                if (filterMask != 0 && (productMask(loc) & filterMask) == 0) {
                    continue;
                }
            }
            addSectionHeaderFor(p);
            visibleViews.add(itemViews.get(p));
        }
    }

    /**
     * Decides from the item and its predecessor in itemViews, not in the visible list, whether a
     * connection entry starts a section. With the active flag on, an active connection at position
     * 0 gets the active header, and a non-expired one gets the upcoming header when first or at
     * position 1 after an active one. Regardless of the flag, an expired one gets the expired
     * header when first or after a non-expired connection.
     */
    private void addSectionHeaderFor(int pos) {
        HistoryItem item = itemViews.get(pos).getHistoryItem();
        HistoryItem prevItem = pos == 0 ? null : itemViews.get(pos - 1).getHistoryItem();

        if (item instanceof ConnectionHistoryItem) {
            ConnectionHistoryItem conn = (ConnectionHistoryItem) item;

            boolean activeFlagActive = AppSettings.getInstance()
                    .getBoolean("HISTORY_CONNECTION_FLAG_ACTIVE", false);

            if (activeFlagActive &&
                    pos == 0 &&
                    AlternativeJourneysAdapter.isActive(conn)) {
                visibleViews.add(createSectionHeader(R.string.haf_history_active_connections_header));
            } else if (activeFlagActive &&
                    !conn.isExpired() &&
                    (prevItem == null ||
                            (prevItem instanceof ConnectionHistoryItem &&
                                    AlternativeJourneysAdapter
                                            .isActive((ConnectionHistoryItem) prevItem) &&
                                    pos == 1))) {
                visibleViews
                        .add(createSectionHeader(R.string.haf_history_upcoming_connections_header));
            } else if (conn.isExpired() &&
                    (prevItem == null ||
                            (prevItem instanceof ConnectionHistoryItem &&
                                    !((ConnectionHistoryItem) prevItem).isExpired()))) {
                visibleViews.add(createSectionHeader(R.string.haf_history_expired_connections_header));
            }
        }
    }

    /**
     * Returns null for item types without a view, which reload then leaves out.
     */
    private HistoryItemView createItemView(HistoryItem item) {
        if (item instanceof HistoryEntry) {
            return LocationHistoryItemView.create(host.getContext(), (HistoryEntry) item);
        } else if (item instanceof ConnectionRelationHistoryItem) {
            return ConnectionRelationHistoryItemView
                    .create(host.getContext(), (ConnectionRelationHistoryItem) item);
        } else if (item instanceof ConnectionRequestHistoryItem) {
            return ConnectionRequestHistoryItemView
                    .create(host.getContext(), (ConnectionRequestHistoryItem) item);
        } else if (item instanceof StationTableHistoryItem) {
            return StationTableRelationHistoryItemView
                    .create(host.getContext(), (StationTableHistoryItem) item);
        } else if (item instanceof StationTableRequestHistoryItem) {
            return StationTableRequestHistoryItemView
                    .create(host, (StationTableRequestHistoryItem) item);
        } else if (item instanceof ConnectionHistoryItem) {
            return ConnectionHistoryItemView.create(host.getContext(), (ConnectionHistoryItem) item);
        }
        return null;
    }

    @Override
    public int getCount() {
        return visibleViews.size();
    }

    /**
     * The empty view serves as footer only while nothing is visible, so it never appears twice
     * when rebuildVisible already added it.
     */
    @Override
    public View createFooterView(ViewGroup viewGroup) {
        return visibleViews.isEmpty() ? emptyView : null;
    }

    @Override
    public View getView(int p, ViewGroup viewGroup) {
        return visibleViews.get(p);
    }

    /**
     * Reloads under the adapter's lock when the history reports a change since the last load, and
     * returns whether it did so the caller can notify the list.
     */
    public boolean refreshIfChanged() {
        synchronized (this) {
            if (history.hasChangedSince(lastLoadTime, true)) {
                reload();
                return true;
            }
        }

        return false;
    }

    /**
     * The flag is kept so views created by a later reload start in the same mode.
     */
    public void setEditMode2(boolean editing) {
        editMode = editing;
        for (int p = 0; p < itemViews.size(); p++) {
            itemViews.get(p).setEditMode(editMode);
        }
    }

    /**
     * Finds, by identity, where the item view at itemViews position pos sits in visibleViews; -1
     * if the filter hides it.
     */
    private int indexOfVisible(int pos) {
        for (int p = 0; p < visibleViews.size(); p++) {
            if (visibleViews.get(p) == itemViews.get(pos)) {
                return p;
            }
        }
        return -1;
    }

    /**
     * Replays a history move on the cached views; an item hidden by the filter is not moved. The
     * visible list is rebuilt so headers follow the new order, and the visible positions before
     * and after are passed to notifyItemRangeChanged.
     */
    public void moveItem(int fromPos, int toPos) {
        if (fromPos == toPos) {
            return;
        }
        int fromVisible = indexOfVisible(fromPos);
        if (fromVisible >= 0) {
            HistoryItemView view = itemViews.get(fromPos);
            itemViews.remove(fromPos);
            itemViews.add(toPos, view);
            rebuildVisible();
            int toVisible = indexOfVisible(toPos);
            if (fromVisible != toVisible) {
                notifyItemRangeChanged(fromVisible, toVisible);
            }
        }
    }

    /** The product classes that serve the location, combined into one bit field. */
    private static int productMask(Location location) {
        int mask = 0;
        if (location.getProducts() != null) {
            for (Product product : location.getProducts()) {
                mask |= product.getProductClass();
            }
        }
        return mask;
    }

    /**
     * Rebuilds only on a real change and returns whether it did, so the caller notifies the list
     * only then.
     */
    public boolean setFilter(int mask) {
        if (filterMask != mask) {
            filterMask = mask;
            rebuildVisible();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears listeners on every cached item view; the views stay in the lists.
     */
    public void releaseViews() {
        if (itemViews != null) {
            for (HistoryItemView item : itemViews) {
                item.clearListeners();
            }
        }
    }
}
