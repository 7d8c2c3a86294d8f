/*
 * Reports whether ACCESS_FINE_LOCATION is granted by calling checkSelfPermission on the stored
 * context. It serves as the location half of CompositePermissionChecker and leaves requests to
 * PermissionRequester.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Location permission checker.
 *
 */
public class LocationPermissionChecker implements PermissionChecker {

    private final String[] permissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };
    private Context context;

    public LocationPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public String[] getPermissions() {
        return this.permissions;
    }

    @Override
    public PermissionResultMap checkPermissions() {
        // A new one-entry map is built on each call, and CompositePermissionChecker merges it into
        // the camera result with putAll.
        PermissionResultMap result = new PermissionResultMap(1);
        result.put(Manifest.permission.ACCESS_FINE_LOCATION, isLocationGranted());
        return result;
    }

    @Override
    public void requestPermissions(PermissionCallback callback) {
        // do not use this method to request permissions here, use PermissionRequester instead
    }

    private boolean isLocationGranted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean usesCustomRequest() {
        // With false, PermissionRequester below API 23 reports location as granted and never calls
        // the empty requestPermissions.
        return false;
    }

    @Override
    public boolean hasAllPermissions() {
        // This is the same check as checkPermissions, without building a map.
        return isLocationGranted();
    }
}
