/*
 * Handles clicks in a ticket's popup menu. Only the delete entry is consumed: it opens the
 * holder's confirmation dialog. Any other item returns false.
 */
package de.talnolor.ticketing.web.ui;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.arriva.R;

class TicketMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final TicketViewHolder holder;

    TicketMenuClickListener(TicketViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Overrides {@link android.support.v7.widget.PopupMenu.OnMenuItemClickListener}'s method
     *
     * @param item the item view that was clicked
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.ticketweb_menu_del_ticket_button) {
            // delete ticket
            holder.confirmRemove();
            handled = true;
        }

        return handled;
    }
}
