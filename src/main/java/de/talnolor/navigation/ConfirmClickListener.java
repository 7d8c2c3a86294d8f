/*
 * On a confirm click in the stop dialog, closes the dialog first and then reports the confirmation
 * to the callback given at construction.
 */
package de.talnolor.navigation;

import android.content.DialogInterface;

/**
 * Listens for clicks on the confirm button.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final StopDialogCallback callback;

    ConfirmClickListener(StopDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm();
    }

}
