/*
 * When run, builds and shows the kids location rationale. Its dismiss listener tells the stored
 * callback to continue once the dialog closes in any way.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;

/**
 * Shows the location rationale dialog of KidsLocationRationaleHandler.
 *
 */
class KidsLocationRationaleRunnable implements Runnable {
    final KidsLocationRationaleHandler owner;
    final PermissionRationaleCallback callback;

    KidsLocationRationaleRunnable(KidsLocationRationaleHandler handler, PermissionRationaleCallback callback) {
        this.owner = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        // owner.context must be able to show a dialog. Through PermissionRequester this only runs
        // after shouldShowRationale returned true, which happens only for an Activity context.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context)
                .setTitle(R.string.haf_permission_location_rationale_title)
                .setMessage(R.string.haf_kids_location_permission)
                .setPositiveButton(R.string.haf_ok, null)
                .setOnDismissListener(new KidsLocationDismissListener(this));
        builder.show();
    }

    /**
     * Closing the rationale goes on with the permission request.
     */
    static class KidsLocationDismissListener implements DialogInterface.OnDismissListener {
        final KidsLocationRationaleRunnable runnable;

        KidsLocationDismissListener(KidsLocationRationaleRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // The OK button has no click listener, so this is the one place the flow resumes.
            // Passing true makes PermissionRequester go on to request the permissions.
            runnable.callback.onRationaleDismissed(true);
        }
    }
}
