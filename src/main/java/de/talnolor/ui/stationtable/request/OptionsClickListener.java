/*
 * Opens the options when any options control is tapped. In direction-options mode it opens the
 * station input dialog for a direction; otherwise it opens the alternative journeys options
 * screen.
 */
package de.talnolor.ui.stationtable.request;

import android.view.View;

import de.talnolor.app.AppSettings;
import de.talnolor.tracking.Tracker;

class OptionsClickListener implements View.OnClickListener {

    final StationTableRequestFragment fragment;

    OptionsClickListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Tracker.trackEvent("stationboard-options-pressed");
        if (AppSettings.getInstance().isDirectionOptions()) {
            fragment.showOptionsDialog();
        } else {
            fragment.showOptionsScreen();
        }
    }
}
