package de.talnolor.ui.news.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.adapter.CustomListAdapter;

/**
 * Extension of CustomListAdapter that supports caching of the Views for its items using an internal
 * cache. For this to work, createView() has to be overriden instead of getView(), and it has to return
 * a view based on the current item.
 */
public abstract class CachedViewAdapter<T> extends CustomListAdapter {

    /**
     * One slot per item, filled lazily. It is null until resetViews runs and is sized by getCount
     * at that moment.
     */
    protected View[] views;

    protected T item;

    @Override
    @Nullable
    public View createFooterView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // position must be below the size from the last resetViews. Call resetViews or setItem
        // after the count changes.
        if (views[position] != null) {
            return views[position];
        } else {
            views[position] = createView(position);
            return views[position];
        }
    }

    public void setItem(T item) {
        this.item = item;
        resetViews();
    }

    public T getItem() {
        return item;
    }

    /**
     * Resets the cached Views.
     */
    public void resetViews() {
        // Drops every cached view and notifies listeners so all items are rebuilt.
        views = new View[getCount()];
        notifyDataChanged();
    }

    @NonNull
    protected abstract View createView(int position);
}
