/*
 * Click handler that puts the history fragment into edit mode; nothing happens when it is already
 * editing.
 */
package de.talnolor.ui.history.fragment;

import android.view.View;

class EditClickListener implements View.OnClickListener {

    final HistoryFragment fragment;

    EditClickListener(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setEditMode(true);
    }
}
