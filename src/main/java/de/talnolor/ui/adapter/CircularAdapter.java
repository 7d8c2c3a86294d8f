package de.talnolor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a {@link de.talnolor.ui.view.CircularLayout}: items on the ring and, optionally, a view in its center.
 */
public abstract class CircularAdapter extends BaseAdapter {

    public boolean hasCenterView() {
        return false;
    }

    public View getCenterView(View convertView, ViewGroup parent) {
        return null;
    }
}
