/*
 * Button handler for confirmation dialogs that dismisses the dialog and then runs the action
 * handed in by the owner's confirm methods.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final TakeMeThereEditActions owner;
    final Runnable onConfirm;

    ConfirmDialogListener(TakeMeThereEditActions owner, Runnable onConfirm) {
        this.owner = owner;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button index is ignored, so any button given this listener counts as a
        // confirmation.
        dialog.dismiss();
        onConfirm.run();
    }
}
