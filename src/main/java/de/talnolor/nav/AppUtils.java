/*
 * Static helpers for navigation: resolving a location of type 98 to the device's current position,
 * cancelling a shared progress dialog, building a user agent string and starting an AR activity by
 * class name. The public static progressDialog is shared with GpsLocationTask, GpsLocationListener
 * and LocationCancelListener, which create, dismiss and cancel it during a GPS lookup.
 */
package de.talnolor.nav;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.location.CurrentLocation;
import de.talnolor.location.DataStore;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.utils.LocationNameFormatter;

public class AppUtils {
    public static ProgressDialog progressDialog;
    public static final int gpsRequestCode = ScreenButton.REQUEST_GPS;

    @Deprecated
    public static Location resolveLocation(AppContext cmp, Location dest, Screen parent, String
            tag, ResultCallback listener, int requestCode) {
        // Only type 98 is resolved; any other location is returned unchanged. A type-98 location
        // that already has a geo point yields null, as does one whose position must first be
        // looked up.
        if (dest.getType() == 98) {
            if (dest.getGeoPoint() == null) {
                DataStore gps = LocationProviderFactory.getInstance(cmp
                        .getContext());

                // With a last known position, an exact GPS location is returned at once. Otherwise
                // a GpsLocationTask is posted to the UI thread, and its result arrives later
                // through listener with requestCode.
                CurrentLocation cur = gps.getLastLocation();

                if (cur != null) {
                    int lat = cur.getLatitude();
                    int lon = cur.getLongitude();

                    String name = LocationNameFormatter
                            .formatLocation(cmp.getContext(), new GeoPoint(
                                    lat, lon));
                    // The result copies the attribute of dest and carries type 2, with the
                    // longitude as X and the latitude as Y.
                    Location current = new Location(name, "A=2@O=" + name + "@X=" + lon + "@Y=" + lat);
                    current.setX(lon);
                    current.setY(lat);
                    current.setType(2);
                    current.setAttribute(dest.getAttribute());
                    current.setFromGps(true);
                    current.setExact(true);

                    return current;
                } else {
                    cmp.getActivity().runOnUiThread(new GpsLocationTask(cmp, gps, dest, listener, requestCode, parent, tag));
                }
            }
            return null;
        }
        return dest;
    }


    @Deprecated
    public static Location resolveLocationDefault(AppContext cmp, Location dest, Screen parent, ResultCallback listener, int requestCode) {
        return resolveLocation(cmp, dest, parent, cmp.getActivity().getCurrentStack(), listener, requestCode);
    }

    public static void dismissProgress() {
        // Checking for null and for the showing state makes a call with no dialog, or an already
        // closed one, do nothing.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
            AppUtils.progressDialog.cancel();
        }
    }

    public static String getUserAgent(AppContext cmp) {
        return getUserAgent(cmp.getContext());
    }

    public static String getUserAgent(Context context) {
        String ua = System.getProperty("http.agent");
        // The prefix is added only if the package info is found and the UAVERSIONSTRING setting
        // exists. For example, setting X, versionCode 12 and release 9 give "X/12 (Android_9) "
        // followed by the base agent.
        if (ua == null) {
            ua = WebPage.getDefaultUserAgent(context);
        }

        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();

        PackageInfo info;
        try {
            info = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
        }
        if (info != null && AppSettings.getInstance().hasKey("UAVERSIONSTRING")) {
            ua = AppSettings.getInstance().getString("UAVERSIONSTRING") + "/" + info.versionCode + " (Android_"
                    + Build.VERSION.RELEASE + ") " + ua;
        }
        return ua;
    }

    public static void startArActivity(Context context) {
        Intent intent = new Intent("de.talnolor.j2me.ARActivity.START");

        try {
            // Loading the class by name means its absence shows up only at run time, where it is
            // rethrown as a RuntimeException.
            Class<?> classARActivity = Class
                    .forName("de.talnolor.ar.ARActivity");
            intent.setClass(context, classARActivity);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(
                    "ClassNotFound: de.talnolor.ar.ARActivity");
        }
    }
}
