/*
 * Receives the confirm dialog's answer; only a positive answer clears the fragment's history and
 * refreshes its list and buttons.
 */
package de.talnolor.ui.history.fragment;

import de.talnolor.main.MenuActionListener;

class DeleteConfirmListener implements MenuActionListener {

    final HistoryFragment fragment;

    DeleteConfirmListener(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public void onQuitResult(boolean quit, int type) {
        if (quit) {
            fragment.history.clear();
            fragment.refresh();
        }
    }
}
