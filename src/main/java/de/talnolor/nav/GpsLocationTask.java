/*
 * Runnable that AppUtils.resolveLocation posts to the UI thread to start a GPS lookup. With
 * location permission it creates a GpsLocationListener, shows a cancelable indeterminate progress
 * dialog stored in AppUtils.progressDialog, and requests the location with a 10-second timeout.
 * Without permission it starts a permission request whose callback is LocationCheckCallback. Its
 * fields are package-visible so that LocationCancelListener and LocationCheckCallback can use
 * them.
 */
package de.talnolor.nav;

import android.app.ProgressDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.app.permission.LocationRationaleHandler;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.data.Location;
import de.talnolor.location.DataStore;
import de.talnolor.location.request.LocationRequest;
import de.talnolor.input.picker.ResultCallback;

final class GpsLocationTask implements Runnable {

    final AppContext activity;
    final DataStore locator;
    final Location location;
    final ResultCallback callback;
    final int requestCode;
    final Screen parent;
    final String requestTag;

    GpsLocationTask(AppContext cmp, DataStore gps, Location dest, ResultCallback listener, int requestCode, Screen parent, String requestTag) {
        this.activity = cmp;
        this.locator = gps;
        this.location = dest;
        this.callback = listener;
        this.requestCode = requestCode;
        this.parent = parent;
        this.requestTag = requestTag;
    }

    @Override
    public void run() {
        LocationPermissionChecker permissionChecker = new LocationPermissionChecker(activity.getContext());
        if (permissionChecker.hasAllPermissions()) {
            GpsLocationListener gpsListener = new GpsLocationListener(activity, location, callback, requestCode, parent, requestTag);
            LocationRequest locationRequest = new LocationRequest(gpsListener).setTimeout(
                    10000L);
            // The dialog must be stored before requestLocation, since the listener delivers a
            // result or retries only while AppUtils.progressDialog is non-null.
            AppUtils.progressDialog = new ProgressDialog(activity.getContext(), 0);
            AppUtils.progressDialog.setTitle(activity.getContext().getResources().getString(R.string.haf_current_position));
            AppUtils.progressDialog.setMessage(
                    activity.getContext().getResources().getString(R.string.haf_deprecated_gps_proc));
            AppUtils.progressDialog.setCancelable(true);
            // Cancelling the dialog hands the listener and this request to LocationCancelListener,
            // which stops this request and reports a null result.
            AppUtils.progressDialog.setOnCancelListener(new LocationCancelListener(this, gpsListener, locationRequest));
            AppUtils.progressDialog.setIndeterminate(true);
            AppUtils.progressDialog.show();
            locator.requestLocation(locationRequest);
        } else {
            PermissionRequester permissionRequester = new PermissionRequester(activity.getActivity(), activity.getActivity(), permissionChecker,
                    new LocationRationaleHandler(activity.getContext()), new LocationCheckCallback(this));
            permissionRequester.checkPermissions();
        }
    }
}
