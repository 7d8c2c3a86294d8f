package de.talnolor.ui.adapter.base;

import android.support.annotation.LayoutRes;

/**
 * {@link SimpleItemAdapter} whose rows are bound to the view model of their position.
 */
public abstract class BindingRecyclerAdapter extends SimpleItemAdapter {

    public BindingRecyclerAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    protected abstract Object getViewModel(int position);

    @Override
    protected final Object getItem(int position) {
        return getViewModel(position);
    }
}
