package de.talnolor.ui.history.view;

import android.view.View;

/** A long press on the row shows its menu. */
class LongClickListener implements View.OnLongClickListener {

    final HistoryItemView view;

    LongClickListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View row) {
        view.showContextMenu();
        return true;
    }
}
