package de.talnolor.app.permission;

/**
 * Gets the results of system permission requests.
 */
public interface PermissionResultListener {

    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
