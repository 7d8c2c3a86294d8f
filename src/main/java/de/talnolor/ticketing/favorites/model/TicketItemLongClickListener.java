/*
 * On a long press of a ticket row, shows a popup menu anchored to the row. The menu's choices go
 * to a TicketMenuItemClickListener that holds the row's TicketData, which may be null.
 */
package de.talnolor.ticketing.favorites.model;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.arriva.R;

class TicketItemLongClickListener
implements AdapterView.OnItemLongClickListener {
    final TicketListScreen screen;

    TicketItemLongClickListener(TicketListScreen ticketListScreen) {
        this.screen = ticketListScreen;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        PopupMenu popupMenu = new PopupMenu(this.screen.appContext.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.haf_fasttrack_ticket_list_longclick, popupMenu.getMenu());
        TicketData item = (TicketData)adapterView.getAdapter().getItem(position);
        // The popup is shown only when the inflated menu has visible items. Otherwise nothing
        // appears.
        if (popupMenu.getMenu().hasVisibleItems()) {
            popupMenu.setOnMenuItemClickListener(new TicketMenuItemClickListener(this, item));
            popupMenu.show();
        }
        // The long press is reported as consumed whether or not a menu was shown.
        return true;
    }
}
