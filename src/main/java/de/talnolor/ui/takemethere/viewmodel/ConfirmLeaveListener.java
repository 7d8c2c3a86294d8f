package de.talnolor.ui.takemethere.viewmodel;

import android.content.DialogInterface;

/**
 * The confirming answer of a kids editor dialog: closes the dialog, then runs the confirmed action.
 */
class ConfirmLeaveListener implements DialogInterface.OnClickListener {
    final KidsAppTakeMeThereEditActions owner;
    final Runnable onConfirm;

    ConfirmLeaveListener(KidsAppTakeMeThereEditActions owner, Runnable onConfirm) {
        this.owner = owner;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        onConfirm.run();
    }
}
