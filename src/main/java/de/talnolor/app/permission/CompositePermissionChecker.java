/*
 * Combines a camera checker and a location checker, both built on the same context, into one
 * checker for both permissions. Names and results are gathered from the camera half first and then
 * from the location half. PermissionRequester therefore sees CAMERA and ACCESS_FINE_LOCATION as
 * one set to check and request together.
 */
package de.talnolor.app.permission;

import android.content.Context;

/**
 * Composite permissions checker
 *
 */
public class CompositePermissionChecker implements PermissionChecker {

    private CameraPermissionChecker cameraChecker;
    private LocationPermissionChecker locationChecker;

    public CompositePermissionChecker(Context context) {
        cameraChecker = new CameraPermissionChecker(context);
        locationChecker = new LocationPermissionChecker(context);
    }

    @Override
    public String[] getPermissions() {
        String[] cameraPermissions = cameraChecker.getPermissions();
        String[] locationPermissions = locationChecker.getPermissions();
        // One camera permission plus one location permission gives a two-slot array, [CAMERA,
        // ACCESS_FINE_LOCATION].
        String[] result = new String[cameraPermissions.length + locationPermissions.length];
        System.arraycopy(cameraPermissions, 0, result, 0, cameraPermissions.length);
        System.arraycopy(locationPermissions, 0, result, cameraPermissions.length, locationPermissions.length);
        return result;
    }

    @Override
    public PermissionResultMap checkPermissions() {
        PermissionResultMap result = cameraChecker.checkPermissions();
        // The camera map is new on each call, so adding the location entry to it changes no
        // earlier result.
        result.putAll(locationChecker.checkPermissions());
        return result;
    }

    @Override
    public void requestPermissions(PermissionCallback callback) {
        // do not use this method to request permissions here, use PermissionRequester instead
    }

    @Override
    public boolean hasAllPermissions() {
        // This is false if either part is missing, because allGranted needs every entry to be
        // true.
        return checkPermissions().allGranted();
    }

    @Override
    public boolean usesCustomRequest() {
        return false;
    }

}
