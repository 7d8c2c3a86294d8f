package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

import de.talnolor.ui.view.DialTakeMeThereItemView;

/**
 * Passes a long click on a slot of the edit dial to the edit adapter's item listener.
 */
class NavigateListener implements View.OnLongClickListener {

    final DialEditAdapter adapter;

    NavigateListener(DialEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.clickListener.onItemLongClick(((DialTakeMeThereItemView) view).getItem());
        return true;
    }
}
