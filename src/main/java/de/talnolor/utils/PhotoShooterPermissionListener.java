/*
 * Bridges a permission request back to PhotoShooter: once every requested permission is granted it
 * retries launchCamera, and any denial ends without a photo callback.
 */
package de.talnolor.utils;

import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionResultMap;

class PhotoShooterPermissionListener implements PermissionCallback {

    final PhotoShooter photoShooter;

    PhotoShooterPermissionListener(PhotoShooter photoShooter) {
        this.photoShooter = photoShooter;
    }

    @Override
    public void onPermissionsChecked(PermissionResultMap resultMap) {
        if (resultMap.allGranted()) {
            photoShooter.launchCamera();
        }
    }
}
