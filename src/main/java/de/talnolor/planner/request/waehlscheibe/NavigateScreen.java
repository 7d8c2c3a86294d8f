package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

import de.talnolor.ui.view.DialTakeMeThereItemView;

/**
 * Passes a click on a slot of the edit dial to the edit adapter's item listener.
 */
class NavigateScreen implements View.OnClickListener {

    final DialEditAdapter adapter;

    NavigateScreen(DialEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(((DialTakeMeThereItemView) view).getItem());
    }
}
