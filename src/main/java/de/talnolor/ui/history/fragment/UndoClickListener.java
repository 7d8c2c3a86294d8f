/*
 * Undo action for the deletion snackbar: puts the latest deleted item back at its stored position
 * and refreshes the fragment.
 */
package de.talnolor.ui.history.fragment;

import android.view.View;

class UndoClickListener implements View.OnClickListener {

    final HistoryChangeListener parent;

    UndoClickListener(HistoryChangeListener historyChangeListener) {
        parent = historyChangeListener;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.history.insert(parent.fragment.pendingDelete,
                parent.fragment.pendingDelete.getPosition());
        parent.fragment.refresh();
    }
}
