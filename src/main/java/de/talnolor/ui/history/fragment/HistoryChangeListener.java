/*
 * Passes history changes to the fragment: a full change refreshes it, a move is replayed on the
 * adapter if one exists, and a deletion keeps the item and offers an undo snackbar when the
 * setting allows.
 */
package de.talnolor.ui.history.fragment;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.HistoryList;
import de.talnolor.data.history.HistoryListener;
import de.talnolor.utils.ViewUtils;

class HistoryChangeListener implements HistoryListener {

    final HistoryFragment fragment;

    HistoryChangeListener(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public void onListChanged(HistoryList list) {
        fragment.refresh();
    }

    @Override
    public void onItemMoved(HistoryList list, HistoryItem item, int oldPos, int newPos) {
        // The adapter is null from onDestroyView until the next onCreateView.
        if (fragment.listAdapter != null) {
            fragment.listAdapter.moveItem(oldPos, newPos);
        }
    }

    @Override
    public void onItemDeleted(HistoryItem item) {
        if (AppSettings.getInstance().getBoolean("HISTORY_DELETE_SHOW_SNACKBAR", true)) {
            if (item != null) {
                // Only the latest deleted item is kept, so undo restores just that one.
                fragment.pendingDelete = item;
                ViewUtils.makeSnackbar(
                        fragment.host.getActivity().findViewById(android.R.id.content),
                        R.string.haf_history_item_deleted, 0)
                        .setAction(R.string.haf_undo, new UndoClickListener(this))
                        .show();
            }
        }
    }
}
