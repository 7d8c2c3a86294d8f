package de.talnolor.ui.history.view;

import android.view.View;

/** Asks before the row's item is deleted. */
class DeleteClickListener implements View.OnClickListener {

    final HistoryItemView view;

    DeleteClickListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View button) {
        view.showDeleteDialog();
    }
}
