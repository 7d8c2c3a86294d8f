/*
 * When run, builds and shows the standard location rationale, and resumes the permission flow once
 * the dialog is dismissed.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;

/**
 * Shows the location rationale dialog of LocationRationaleHandler.
 *
 */
class LocationRationaleRunnable implements Runnable {
    final LocationRationaleHandler owner;
    final PermissionRationaleCallback callback;

    LocationRationaleRunnable(LocationRationaleHandler handler, PermissionRationaleCallback callback) {
        this.owner = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Uses the owning handler's context. Through PermissionRequester this is reached only
        // after shouldShowRationale returned true, which requires that context to be an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context)
                .setTitle(R.string.haf_permission_location_rationale_title)
                .setMessage(R.string.haf_permission_location_rationale)
                .setPositiveButton(R.string.haf_ok, null)
                .setOnDismissListener(new LocationRationaleDismissListener(this));
        builder.show();
    }

    /**
     * Closing the rationale goes on with the permission request.
     */
    static class LocationRationaleDismissListener implements DialogInterface.OnDismissListener {
        final LocationRationaleRunnable runnable;

        LocationRationaleDismissListener(LocationRationaleRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // This fires for OK, back or any other dismissal, since OK has no listener. Passing
            // true makes PermissionRequester request the permissions next.
            runnable.callback.onRationaleDismissed(true);
        }
    }
}
