/*
 * Reports read storage, write storage and camera in one map, each taken straight from
 * checkSelfPermission with no API-level special cases. PermissionRequester uses getPermissions to
 * ask for whichever of the three are missing in a single system request.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Permission checker for external storage and camera.
 *
 * Handles external storage read/write and camera in one request.
 *
 */
public class StorageAndCameraPermissionChecker implements PermissionChecker {
    private final String[] permissions = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA };

    private Context context;

    public StorageAndCameraPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public String[] getPermissions() {
        return this.permissions;
    }

    @Override
    public PermissionResultMap checkPermissions() {
        // There is one entry per name in the array, three in all.
        PermissionResultMap result = new PermissionResultMap(permissions.length);
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            result.put(permission, granted);
        }
        return result;
    }

    @Override
    public void requestPermissions(PermissionCallback callback) {
        // do not use this method to request permissions here, use PermissionRequester instead
    }

    @Override
    public boolean usesCustomRequest() {
        // With false, PermissionRequester below API 23 reports all three as granted and never
        // calls the empty requestPermissions.
        return false;
    }

    @Override
    public boolean hasAllPermissions() {
        // Checks again on each call and is true only when all three are granted.
        return checkPermissions().allGranted();
    }
}
