/*
 * Whenever the camera and location rationale closes, however it was closed, this calls
 * onRationaleDismissed(true). The OK button has no listener of its own, so this is how the request
 * continues.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;

/**
 * OnDismissListener for CameraLocationRationaleDialog.
 *
 */
class CameraLocationDismissListener implements DialogInterface.OnDismissListener {
    final CameraLocationRationaleDialog owner;
    final PermissionRationaleCallback callback;

    CameraLocationDismissListener(CameraLocationRationaleDialog dialog, PermissionRationaleCallback callback) {
        this.owner = dialog;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.onRationaleDismissed(true);
    }

}
