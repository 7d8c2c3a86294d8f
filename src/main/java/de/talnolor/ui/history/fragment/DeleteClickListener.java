/*
 * Click handler that asks the history fragment to confirm clearing the history before anything is
 * deleted.
 */
package de.talnolor.ui.history.fragment;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final HistoryFragment fragment;

    DeleteClickListener(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmDelete();
    }
}
