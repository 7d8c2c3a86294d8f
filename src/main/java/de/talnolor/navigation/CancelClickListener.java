/*
 * Dismisses the stop dialog on a cancel click; unlike the confirm listener, it calls nothing on
 * the callback it holds.
 */
package de.talnolor.navigation;

import android.content.DialogInterface;

/**
 * Listens for clicks on the cancel button.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    final StopDialogCallback callback;

    CancelClickListener(StopDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
