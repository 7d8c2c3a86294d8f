/*
 * Handles the earlier button by calling the controller's scrollSearch with false, while
 * LaterClickListener passes true.
 */
package de.talnolor.planner.overview;

import android.view.View;

class EarlierClickListener implements View.OnClickListener {

    final OverviewFragment fragment;

    EarlierClickListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewModel.scrollSearch(false);
    }
}
