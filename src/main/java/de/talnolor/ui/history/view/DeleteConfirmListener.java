package de.talnolor.ui.history.view;

import de.talnolor.main.MenuActionListener;

/** Deletes the row's item once the dialog is confirmed. */
class DeleteConfirmListener implements MenuActionListener {

    final HistoryItemView view;

    DeleteConfirmListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public void onQuitResult(boolean confirmed, int id) {
        if (confirmed) {
            view.onDeleteItem();
        }
    }
}
