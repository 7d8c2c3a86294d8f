/*
 * Closing the location, contacts and storage rationale in any way, not only through the OK button
 * (which has no listener), calls onRationaleDismissed(true), so PermissionRequester goes on to
 * request the permissions.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;

/**
 * OnDismissListener for ContactsLocationStorageRationaleDialog.
 *
 */
class ContactsLocationStorageDismissListener implements DialogInterface.OnDismissListener {
    final ContactsLocationStorageRationaleDialog owner;
    final PermissionRationaleCallback callback;

    ContactsLocationStorageDismissListener(ContactsLocationStorageRationaleDialog dialog, PermissionRationaleCallback callback) {
        this.owner = dialog;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.onRationaleDismissed(true);
    }
}
