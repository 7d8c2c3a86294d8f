/*
 * Reports read and write external storage as two entries in one map. The write entry always comes
 * from checkSelfPermission, while the read entry counts as granted below API 19 and is checked
 * from API 19 on. Nothing is requested here, because requestPermissions does nothing and
 * usesCustomRequest returns false.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * External storage permission checker.
 *
 */
public class ExternalStoragePermissionChecker implements PermissionChecker {

    private final String[] permissions = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private Context context;

    public ExternalStoragePermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public String[] getPermissions() {
        return this.permissions;
    }

    @Override
    public PermissionResultMap checkPermissions() {
        PermissionResultMap result = new PermissionResultMap(2);
        boolean writeAllowed = isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, writeAllowed);
        boolean readAllowed = isExternalReadAllowed();
        result.put(Manifest.permission.READ_EXTERNAL_STORAGE, readAllowed);
        return result;
    }

    private boolean isExternalReadAllowed() {
        // On API 18, a missing read grant still gives READ_EXTERNAL_STORAGE as true, so only the
        // write entry can make allGranted false there.
        if (Build.VERSION.SDK_INT >= 19) {
            if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return true;
            }
        } else {
            // read access is always granted below API 19
            return true;
        }
        return false;
    }

    @Override
    public void requestPermissions(PermissionCallback callback) {
        // NO-OP
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean usesCustomRequest() {
        return false;
    }

    @Override
    public boolean hasAllPermissions() {
        // Runs the full check again on each call and is true only when both entries are true.
        return checkPermissions().allGranted();
    }
}
