package de.talnolor.ui.history.view;

import android.content.DialogInterface;

/** Closes the rename dialog and keeps the old name. */
class RenameCancelListener implements DialogInterface.OnClickListener {

    final HistoryItemView view;

    RenameCancelListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
