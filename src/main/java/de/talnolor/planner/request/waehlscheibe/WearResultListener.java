package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

import de.talnolor.ui.view.DialTakeMeThereItemView;

/**
 * Passes a click on a dial item to the adapter's item listener.
 */
class WearResultListener implements View.OnClickListener {

    final DialAdapter adapter;

    WearResultListener(DialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(((DialTakeMeThereItemView) view).getItem());
    }
}
