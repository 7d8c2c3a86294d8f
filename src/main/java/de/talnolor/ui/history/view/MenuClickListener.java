package de.talnolor.ui.history.view;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

/** Hands a pick from the row's menu to the row. */
class MenuClickListener implements PopupMenu.OnMenuItemClickListener {

    final HistoryItemView view;

    MenuClickListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return view.onMenuItemSelected(item);
    }
}
