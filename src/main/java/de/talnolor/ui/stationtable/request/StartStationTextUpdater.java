/*
 * Posted by updateStartStationText. It writes the request's start location into the start field
 * and sets the field's accessibility description.
 */
package de.talnolor.ui.stationtable.request;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;

class StartStationTextUpdater implements Runnable {

    final StationTableRequestFragment fragment;

    StartStationTextUpdater(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.request.getLocation() == null) {
            fragment.startStationInput.setText(null);
            if (fragment.isAdded())
                fragment.startStationInput.setContentDescription(null);
        } else if (fragment.request.getLocation().getType() == 1 || AppSettings.getInstance().isMultiDepartureMode()) {
            fragment.startStationInput.setText(fragment.request.getLocation().getName());
            // The description text comes from the fragment's resources, so it is set only while
            // the fragment is added.
            if (fragment.isAdded()) {
                fragment.startStationInput.setContentDescription(fragment.getResources().getString(R.string.haf_descr_start_station, fragment.request.getLocation().getName()));
            }
        } else {
            // Other types, such as the nearby-stations type 98, show an empty field outside
            // multi-departure mode. The content description keeps whatever value it had before.
            fragment.startStationInput.setText("");
        }
        fragment.startStationInput.setSelected(true);
    }
}
