package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

import de.talnolor.ui.view.DialTakeMeThereItemView;

/**
 * Passes a long click on a dial item to the adapter's item listener.
 */
class DialAdapterLongClickListener implements View.OnLongClickListener {

    final DialAdapter adapter;

    DialAdapterLongClickListener(DialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.clickListener.onItemLongClick(((DialTakeMeThereItemView) view).getItem());
        return true;
    }
}
