package de.talnolor.ui.adapter.base;

import android.support.annotation.LayoutRes;

/**
 * {@link BaseDataBindingAdapter} with one layout for all rows.
 */
public abstract class SimpleItemAdapter extends BaseDataBindingAdapter {

    private final int layoutId;

    public SimpleItemAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutRes(int position) {
        return layoutId;
    }
}
