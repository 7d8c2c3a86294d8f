/*
 * Opens the station table for the shown location when the departures button is tapped.
 */
package de.talnolor.ui.location.stationinfo;

import android.view.View;

import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.request.stationtable.JourneyRequest;

class DeparturesClickListener implements View.OnClickListener {
    final StationInfoFragment owner;

    DeparturesClickListener(StationInfoFragment stationInfoFragment) {
        this.owner = stationInfoFragment;
    }

    @Override
    public void onClick(View view) {
        AppSettings appSettings = AppSettings.getInstance();
        // With the setting unset or true, the request carries no DateTime. Only when the setting
        // is false is a newly constructed DateTime passed.
        DateTime dateTime = !appSettings.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true) ? new DateTime()
                : null;
        JourneyRequest request = new JourneyRequest(owner.location, dateTime, true);
        owner.appContext.getActivity().showStationTable(request, true);
    }
}
