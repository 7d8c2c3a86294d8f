/*
 * Decides whether to explain location before a request using only Android's rationale flag for
 * ACCESS_FINE_LOCATION. The explanation itself is shown by LocationRationaleRunnable.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import de.talnolor.utils.AndroidUtils;

/**
 * Shows a rationale for the location permission.
 *
 */
public class LocationRationaleHandler implements PermissionRationaleHandler {
    Context context;

    public LocationRationaleHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldShowRationale(PermissionResultMap permissionResultMap) {
        // The passed map is not used. Without an Activity no rationale flag can be read, so this
        // returns false and the request proceeds directly.
        if (context instanceof Activity) {
            boolean show = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);
            return show;
        }
        return false;
    }

    @Override
    public void showRationale(PermissionResultMap missingPermissionMap, PermissionRationaleCallback callback) {
        AndroidUtils.runOnMainThread(new LocationRationaleRunnable(this, callback));
    }

}
