package de.talnolor.ui.history.view;

import android.view.View;

/** Opens the dialog that gives the row's item another name. */
class RenameClickListener implements View.OnClickListener {

    final HistoryItemView view;

    RenameClickListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View button) {
        view.showRenameDialog();
    }
}
