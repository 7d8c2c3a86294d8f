package de.talnolor.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.proguard.Keep;
import de.talnolor.ui.view.ListChangeListener;

/**
 * Base class for list adapters that supply item views and report changes to a change listener.
 */
@Keep
public abstract class CustomListAdapter {

    /**
     * Null until setChangeListener is called. Until then, notifications are dropped.
     */
    private ListChangeListener changeListener;

    /**
     * Returns the amount of items in the underlying dataset.
     *
     * @return the amount of items in the dataset
     */
    public abstract int getCount();

    /**
     * <p>
     * Returns the view for a given position in the dataset
     * </p>
     *
     * @param index     position in the dataset for which to return the view
     * @param container parent view
     * @return view for the item at the given position
     */
    public abstract View getView(int index, ViewGroup container);

    /**
     * Returns the view used for the additional item at the bottom of the list, or null if there is none.
     *
     * @param parent parent of the view
     * @return view for the custom item
     */
    @Nullable
    public abstract View createFooterView(ViewGroup parent);

    /**
     * Notifies the change listener that the data changed.
     */
    public final void notifyDataChanged() {
        // With no listener the change is dropped silently. Nothing is queued for a listener set
        // later.
        if (changeListener != null) changeListener.onDataChanged();
    }

    /**
     * Notifies the change listener that a range of items returned in {@link #getView(int, android.view.ViewGroup)}
     * changed.
     *
     * @param start position of the first value
     * @param count amount of changed items starting at {@code start} (including)
     */
    public final void notifyItemRangeChanged(int start, int count) {
        if (changeListener != null) changeListener.onItemRangeChanged(start, count);
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications.
     */
    public final void setChangeListener(ListChangeListener changeListener) {
        this.changeListener = changeListener;
    }

}
