/*
 * Permission callback for the given dialog that starts the AR activity from the dialog's context
 * only when every requested permission was granted. Any denial does nothing.
 */
package de.talnolor.maps.view;

import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionResultMap;
import de.talnolor.nav.AppUtils;

class DefaultMapContentDialogListener implements PermissionCallback {
    DefaultMapContentDialogListener(final DefaultMapContentDialog dialog) {
        this.dialog = dialog;
    }

    final DefaultMapContentDialog dialog;

    @Override
    public void onPermissionsChecked(final PermissionResultMap results) {

        if (results.allGranted()) {
            AppUtils.startArActivity(dialog.getContext());
        }
    }
}
