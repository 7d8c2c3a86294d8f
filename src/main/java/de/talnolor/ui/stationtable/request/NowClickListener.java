/*
 * Resets the time to now when the now button is tapped, and usually also switches the request to
 * departures.
 */
package de.talnolor.ui.stationtable.request;

import android.view.View;

import de.talnolor.app.AppSettings;
import de.talnolor.tracking.Tracker;

class NowClickListener implements View.OnClickListener {

    final StationTableRequestFragment fragment;

    NowClickListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Tracker.trackEvent("stationboard-now-pressed");
        fragment.dateTimeSelector.setDateTime(null);
        // This setting defaults to on. Turn it off and "now" leaves the chosen arrival or
        // departure direction unchanged.
        if (AppSettings.getInstance().getBoolean("REQUEST_NOW_ENABLES_DEPARTURE", true)) {
            fragment.departureSelector.setDeparture(true);
        }
        // Redraws the date-time selector so the cleared time shows.
        fragment.applyDateTime();
    }
}
