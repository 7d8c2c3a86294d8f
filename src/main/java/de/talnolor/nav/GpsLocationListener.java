/*
 * Receives the outcome of a GPS lookup started by GpsLocationTask. A found position becomes an
 * exact GPS location passed to the callback. The first timeout restarts the request with a
 * 20-second timeout, and a later one shows an alert whose back button leads to the parent screen.
 * An error offers a confirm dialog about GPS settings through GpsSettingsDialogListener. The found
 * and timeout paths act only while AppUtils.progressDialog is non-null, and they dismiss it
 * themselves.
 */
package de.talnolor.nav;

import android.support.v7.app.AlertDialog;
import android.util.Log;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.location.CurrentLocation;
import de.talnolor.location.DataStore;
import de.talnolor.location.LocationListener;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.LocationUpdate;
import de.talnolor.location.request.LocationRequest;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.ui.dialog.ConfirmDialog;
import de.talnolor.utils.LocationNameFormatter;

public class GpsLocationListener implements LocationListener {

    /**
     * parent, requestTag and activity are package-visible because BackClickListener reads them to
     * navigate back.
     */
    Screen parent;
    String requestTag;
    AppContext activity;
    private Location target;
    private ResultCallback callback;
    private int requestCode;
    private DataStore locator;
    private LocationRequest locationRequest;
    /**
     * true if the position has been identified or canceled
     */
    public boolean done;
    /**
     * true if the position-search has been cancelled or has already timed out once
     */
    public boolean cancelled;

    public GpsLocationListener(AppContext cmp, Location target, ResultCallback listener, int requestCode, Screen parent, String requestTag) {
        this.done = false;
        this.cancelled = false;
        this.activity = cmp;
        this.target = target;
        this.callback = listener;
        this.requestCode = requestCode;

        this.locator = LocationProviderFactory.getInstance(cmp
                .getContext());
        // Built around this listener; onTimeout cancels and re-issues this request object.
        this.locationRequest = new LocationRequest(this);
        this.parent = parent;
        this.requestTag = requestTag;
    }

    @Override
    public void onLocationFound(CurrentLocation cur) {
        // done is set on every outcome, before the progress dialog check.
        done = true;
        if (AppUtils.progressDialog != null) {
            String name = LocationNameFormatter
                    .formatLocation(activity.getContext(), cur
                            .getGeoPoint());
            Location current = new Location(name, "A=2@O=" + name + "@X=" + cur.getLongitude() + "@Y=" + cur.getLatitude());
            current.setX(cur.getLongitude());
            current.setY(cur.getLatitude());
            current.setType(2);
            current.setFromGps(true);
            current.setExact(true);
            // The attribute of the requested target is carried over to the result passed to the
            // callback.
            current.setAttribute(target.getAttribute());
            AppUtils.progressDialog.dismiss();

            callback.onResult(current, requestCode);
        }
    }

    @Override
    public void onTimeout() {
        done = true;
        if (AppUtils.progressDialog != null) {
            // cancelled is true after an earlier timeout or after LocationCancelListener ran;
            // either way this branch shows the alert instead of retrying.
            if (cancelled) {
                AppUtils.progressDialog.dismiss();
                AlertDialog.Builder alert = new AlertDialog.Builder(activity.getActivity());
                alert.setMessage(activity.getContext().getResources().getString(R.string.haf_deprecated_gps_not_possible)).setTitle(
                        activity.getContext().getResources().getString(R.string.haf_location_unknown))
                        .setNegativeButton(R.string.haf_back,
                                new BackClickListener(this));
                alert.show();
            } else {
                cancelled = true;
                // wenn erster Timeout -> L&ouml;schen wir erstmal den einen
                // Request um dann einen neuen zu starten.
                this.locator.cancelRequest(this.locationRequest);
                // The retry allows 20000 ms, twice the 10000 ms of the first request made in
                // GpsLocationTask.
                this.locator.requestLocation(this.locationRequest.setTimeout(
                        20000L));
            }
        }
    }

    @Override
    public void onLocationError(LocationUpdate message) {
        done = true;
        //TODO: unused variable message
        Log.e("Tools",
                "Fehler: Keine Ortung moeglich!");
        // Dismisses the progress dialog, then shows a yes/no ConfirmDialog titled with the
        // unknown-location text; the answer goes to GpsSettingsDialogListener.
        AppUtils.progressDialog.dismiss();

        GpsSettingsDialogListener listener = new GpsSettingsDialogListener(
                GpsLocationListener.this);
        ConfirmDialog cBox = new ConfirmDialog(activity.getContext(), listener, activity.getContext()
                .getResources().getString(
                        R.string.haf_location_unknown),
                activity.getContext().getResources().getString(
                        R.string.haf_deprecated_gps_einst_set), 0, activity
                .getContext().getResources().getString(
                        R.string.haf_yes), activity.getContext()
                .getResources().getString(R.string.haf_no));
        cBox.show();
    }
}
