/*
 * Handles the date and time button by calling the controller's showProductFilter for the fragment,
 * with true.
 */
package de.talnolor.planner.overview;

import android.view.View;

class DateTimeClickListener implements View.OnClickListener {

    final OverviewFragment fragment;

    DateTimeClickListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewModel.showProductFilter(fragment, true);
    }
}
