package de.talnolor.ui.adapter.base;

import android.support.annotation.LayoutRes;

/**
 * The same as {@link BindingRecyclerAdapter}, under the name some adapters use.
 */
public abstract class BaseBindingAdapter extends BindingRecyclerAdapter {

    public BaseBindingAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }
}
