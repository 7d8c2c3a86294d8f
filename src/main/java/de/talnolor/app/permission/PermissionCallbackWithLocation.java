package de.talnolor.app.permission;

import android.Manifest;

/**
 * Callback that marks the location permission as granted before forwarding the result.
 *
 */
class PermissionCallbackWithLocation implements PermissionCallback {
    final LocationContactsPermissionChecker checker;
    final PermissionCallback callback;

    PermissionCallbackWithLocation(LocationContactsPermissionChecker checker, PermissionCallback callback) {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public void onPermissionsChecked(PermissionResultMap result) {
        // legacy mode, location permission is always granted
        result.put(Manifest.permission.ACCESS_FINE_LOCATION, true);
        callback.onPermissionsChecked(result);
    }
}
