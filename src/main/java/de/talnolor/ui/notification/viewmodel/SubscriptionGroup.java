/*
 * Keeps a list of SubscriptionEntry rows in step with a list of data items, and exposes it through
 * a SubscriptionAdapter built over the same list. Entries are matched to data through
 * containsData. Each new entry is wired to this group for expansion changes and item actions.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;

import de.talnolor.app.AppSettings;
import de.talnolor.ui.notification.adapter.SubscriptionAdapter;
import de.talnolor.ui.notification.viewmodel.item.ItemViewModelFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubscriptionGroup<T> extends BaseObservable {

    private Context context;
    private ItemViewModelFactory<T> factory;
    private SubscriptionAdapter adapter;

    List<SubscriptionEntry<T>> entries;
    GroupActionListener<T> listener;

    public SubscriptionGroup(Context context, ItemViewModelFactory<T> factory, GroupActionListener<T> listener) {
        this.context = context;
        this.factory = factory;
        this.listener = listener;
        entries = new ArrayList<>();
        adapter = new SubscriptionAdapter<T>(context, entries);
    }

    public void setData(List<T> items) {
        // Stale entries are removed first, then each item either updates its match or is appended,
        // and the adapter is notified once at the end. Example: entries for A and B with new data
        // B and C leave B updated in place and C appended, giving B, C.
        removeStaleEntries(items);

        for (T item : items) {
            updateEntry(item);
        }

        adapter.notifyDataChanged();
    }

    private void removeStaleEntries(List<T> items) {
        // Removing through the iterator avoids a ConcurrentModificationException while looping
        // over entries.
        Iterator<SubscriptionEntry<T>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            SubscriptionEntry<T> entry = iterator.next();
            if (isMissing(entry, items)) {
                iterator.remove();
            }
        }
    }

    /**
     * Scans all items for each entry, so the cost grows with entries times items.
     */
    private boolean isMissing(SubscriptionEntry<T> entry, List<T> items) {
        for (T item : items) {
            if (entry.containsData(item)) {
                return false;
            }
        }
        return true;
    }

    private void updateEntry(T data) {
        SubscriptionEntry<T> entryViewModel = findEntry(data);
        if (entryViewModel == null) {
            addEntry(data);
        } else {
            entryViewModel.setItem(data);
        }
    }

    private void addEntry(T data) {
        SubscriptionEntry<T> entryViewModel = new SubscriptionEntry<>(
                context,
                factory.createViewModel(data)
        );

        entryViewModel.setExpansionListener(new SubscriptionGroupExpansionListener(this));
        entryViewModel.setActionListener(new GroupCallbackAdapter(this));

        entries.add(entryViewModel);
    }

    public void updateItem(T data) {
        // Unlike setData, unknown data is ignored here and the adapter is not notified.
        SubscriptionEntry<T> entryViewModel = findEntry(data);
        if (entryViewModel != null) {
            entryViewModel.setItem(data);
        }
    }

    private SubscriptionEntry<T> findEntry(T data) {
        for (SubscriptionEntry<T> entry : entries) {
            if (entry.containsData(data)) {
                return entry;
            }
        }
        return null;
    }

    public SubscriptionAdapter getSubscriptionEntryAdapter() {
        return adapter;
    }

    public void onAddClick() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    void collapseAll() {
        // Collapses through setExpanded, so each row notifies its own bound view.
        for (SubscriptionEntry<T> entry : entries) {
            entry.setExpanded(false);
        }
    }

    public int getSubscriptionCount() {
        return entries.size();
    }

    public boolean isShowAddButton() {
        // Defaults to true when the PUSH_GROUPS_SHOW_ADD_BUTTON setting is absent.
        return AppSettings.getInstance().getBoolean("PUSH_GROUPS_SHOW_ADD_BUTTON", true);
    }
}
