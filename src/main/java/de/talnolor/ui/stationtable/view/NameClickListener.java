/*
 * Opens the station information screen for the board's location, also passing the fragment's
 * secondaryStation.
 */
package de.talnolor.ui.stationtable.view;

import android.view.View;

import de.talnolor.ui.location.stationinfo.StationInfoFragment;

/**
 * A tap on the station name opens the information about the station.
 */
class NameClickListener implements View.OnClickListener {

    final StationTableResultView fragment;

    NameClickListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A board without a location has no station to describe, so the tap does nothing.
        if (fragment.requestParams.getLocation() == null) return;
        StationInfoFragment info = new StationInfoFragment(fragment.appContext, null, fragment.secondaryStation,
                fragment.requestParams.getLocation());
        fragment.appContext.getActivity().showScreenWithMode(info, fragment, 7);
    }
}
