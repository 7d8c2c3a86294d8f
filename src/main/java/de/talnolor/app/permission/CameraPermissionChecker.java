/*
 * Reports whether CAMERA is granted by calling ContextCompat.checkSelfPermission on the stored
 * context. CompositePermissionChecker reuses it for its camera half, and PermissionRequester makes
 * the actual request.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Camera permission checker.
 *
 */
public class CameraPermissionChecker implements PermissionChecker {

    private final String[] permissions = new String[] { Manifest.permission.CAMERA };
    private Context context;

    public CameraPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public String[] getPermissions() {
        return this.permissions;
    }

    @Override
    public PermissionResultMap checkPermissions() {
        // Each call builds a new one-entry map, so CompositePermissionChecker can merge location
        // results into it without touching earlier results.
        PermissionResultMap result = new PermissionResultMap(1);
        result.put(Manifest.permission.CAMERA, isCameraGranted());
        return result;
    }

    @Override
    public void requestPermissions(PermissionCallback callback) {
        // do not use this method to request permissions here, use PermissionRequester instead
    }

    private boolean isCameraGranted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean usesCustomRequest() {
        // With false, PermissionRequester below API 23 treats the camera as granted and never
        // calls the empty requestPermissions.
        return false;
    }

    @Override
    public boolean hasAllPermissions() {
        return isCameraGranted();
    }
}
