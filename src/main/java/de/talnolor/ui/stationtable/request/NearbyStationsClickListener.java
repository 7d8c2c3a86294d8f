/*
 * Handles the nearby-stations button. It builds a placeholder location, resolves it through
 * AppUtils and, on success, stores it as the start location and disables the button until the
 * screen shows again.
 */
package de.talnolor.ui.stationtable.request;

import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Location;
import de.talnolor.nav.AppUtils;

class NearbyStationsClickListener implements View.OnClickListener {

    final StationTableRequestFragment fragment;

    NearbyStationsClickListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Location nearbyStations = new Location();
        // 98: nearby stations location type
        nearbyStations.setType(98);
        nearbyStations.setName(fragment.appContext.getContext().getString(R.string.haf_nearby_stations));
        // resolveLocationDefault may return null. In that case nothing is stored and the button
        // stays enabled, but the start text is still refreshed below.
        Location resolvedLocation = AppUtils.resolveLocationDefault(fragment.appContext, nearbyStations, fragment, fragment.stationInputHelper, 200);
        if (resolvedLocation != null) {
            // The label is set again on the resolved object, so the field shows the
            // nearby-stations text whatever name resolution produced.
            resolvedLocation.setName(fragment.appContext.getContext().getString(R.string.haf_nearby_stations));
            fragment.stationInputHelper.setLocation(resolvedLocation, 200);
            // Stays disabled until onShow enables it again.
            fragment.nearbyButton.setEnabled(false);
        }
        fragment.updateStartStationText();
    }
}
