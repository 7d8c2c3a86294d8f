package de.talnolor.ui.planner.connectiondetails;

import android.view.View;

/** Quick action "map": shows the connection on the map, or the details again. */
class MapClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    MapClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.showingMap) {
            fragment.showingMap = false;
            fragment.hideMapFragment();
        } else {
            fragment.showingMap = true;
            fragment.showMapFragment(true);
        }
    }
}
