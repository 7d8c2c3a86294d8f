/*
 * Permission callback for GpsLocationTask: when every requested permission is granted, it asks the
 * task's locator for a location update; otherwise it does nothing.
 */
package de.talnolor.nav;

import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionResultMap;
import de.talnolor.location.request.UpdateRequest;

class LocationCheckCallback implements PermissionCallback {
    final GpsLocationTask task;

    LocationCheckCallback(GpsLocationTask task) {
        this.task = task;
    }

    @Override
    public void onPermissionsChecked(PermissionResultMap resultMap) {
        if (resultMap.allGranted()) {
            task.locator.requestUpdate(UpdateRequest.create());
        }
    }
}
