package de.talnolor.ui.planner.connectiondetails;

import android.view.View;

/** Quick action "navigate": starts the guidance along the connection. */
class NavigateClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    NavigateClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startNavigation(true);
    }
}
