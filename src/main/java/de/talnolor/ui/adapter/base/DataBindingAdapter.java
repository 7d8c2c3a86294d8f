package de.talnolor.ui.adapter.base;

import android.support.annotation.LayoutRes;

/**
 * {@link SimpleItemAdapter} whose rows are bound to the item model of their position.
 */
public abstract class DataBindingAdapter extends SimpleItemAdapter {

    public DataBindingAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    protected abstract Object getItemModel(int position);

    @Override
    protected final Object getItem(int position) {
        return getItemModel(position);
    }
}
