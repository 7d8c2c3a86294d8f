/*
 * Click handler that ends edit mode on the history fragment, which then updates its item views and
 * buttons.
 */
package de.talnolor.ui.history.fragment;

import android.view.View;

class EditDoneClickListener implements View.OnClickListener {

    final HistoryFragment fragment;

    EditDoneClickListener(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setEditMode(false);
    }
}
