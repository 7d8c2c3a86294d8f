/*
 * Handles a tap on the current-position button. With location permission it puts a
 * current-position placeholder into the start field and asks for a position fix; without
 * permission it shows a snackbar that leads to the app settings.
 */
package de.talnolor.ui.stationtable.request;

import android.view.View;

import de.talnolor.data.Location;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.request.UpdateRequest;
import de.talnolor.utils.TagUtils;

class CurrentPositionClickListener implements View.OnClickListener {

    final StationTableRequestFragment fragment;

    CurrentPositionClickListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.permissionChecker.hasAllPermissions()) {
            Location position = TagUtils.createCurrentPositionLocation(fragment.appContext.getContext());
            // Stores the placeholder under code 100, the same code the station picker and the
            // reset action use, so it replaces the chosen start station.
            fragment.stationInputHelper.setLocation(position, 100);

            // Asks for a fresh fix for the current-position placeholder. The button stays disabled
            // until onShow.
            LocationProviderFactory.getInstance(fragment.appContext.getContext()).requestUpdate(UpdateRequest.create());
            fragment.currentPositionButton.setEnabled(false);

            // The placeholder is already in the request, so the posted text update reflects it.
            fragment.updateStartStationText();
        } else {
            fragment.showLocationPermissionSnackbar();
        }
    }
}
