/*
 * Action of the location-permission snackbar. It opens the app's settings through AndroidUtils,
 * where the user can grant the missing location permission.
 */
package de.talnolor.ui.stationtable.request;

import android.view.View;

import de.talnolor.utils.AndroidUtils;

class LocationPermissionClickListener implements View.OnClickListener {

    final StationTableRequestFragment fragment;

    LocationPermissionClickListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AndroidUtils.openAppSettings(fragment.getContext());
    }
}
