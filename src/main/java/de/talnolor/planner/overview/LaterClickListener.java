/*
 * Handles the later button by calling the controller's scrollSearch with true, while
 * EarlierClickListener passes false.
 */
package de.talnolor.planner.overview;

import android.view.View;

class LaterClickListener implements View.OnClickListener {

    final OverviewFragment fragment;

    LaterClickListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewModel.scrollSearch(true);
    }
}
