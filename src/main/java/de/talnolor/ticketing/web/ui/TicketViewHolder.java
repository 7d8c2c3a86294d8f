package de.talnolor.ticketing.web.ui;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ticketing.web.LoadState;
import de.talnolor.ticketing.web.Ticket;
import de.talnolor.ticketing.web.TicketingWebProvider;
import de.talnolor.ticketing.web.WebShopFragment;
import de.talnolor.ui.dialog.ConfirmDialog;

/**
 * Holds one ticket row. A tap opens the ticket, and a long press offers deletion.
 */
public class TicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final TicketListAdapter adapter;
    TicketWebTicketView ticketView;

    /**
     * Initializes a new instance of the ViewHolder class
     *
     * @param adapter    reference between the adapter and the view holder
     * @param ticketView holds all data related to a ticket
     */
    public TicketViewHolder(TicketListAdapter adapter, TicketWebTicketView ticketView) {
        super(ticketView);

        this.adapter = adapter;
        this.ticketView = ticketView;

        this.ticketView.setOnLongClickListener(this);
        this.ticketView.setOnClickListener(this);
    }

    /**
     * Overrides {@link android.view.View.OnLongClickListener}'s method
     *
     * @param view the view which was long hit
     */
    @Override
    public boolean onLongClick(View view) {
        showContextMenu();
        // Returning true consumes the long press, so the click listener does not fire for the same
        // touch.
        return true;
    }

    /**
     * Opens a {@link PopupMenu} where the delete ticket option is found
     * <p/>
     * User can only delete ticket when this context menu is opened.
     */
    private void showContextMenu() {
        PopupMenu popupMenu = new PopupMenu(adapter.activity, ticketView);
        popupMenu.getMenuInflater().inflate(R.menu.haf_ticketweb_overview_item_menu, popupMenu.getMenu());

        // The popup is shown only if the inflated menu has a visible item. Otherwise the long
        // press has no visible effect.
        if (popupMenu.getMenu().hasVisibleItems()) {
            popupMenu.setOnMenuItemClickListener(new TicketMenuClickListener(this));
            popupMenu.show();
        }
    }

    /**
     * Shows the delete confirm dialog.
     *
     * The user will be able to delete and cancel the ticket delete operation from here.
     */
    final void confirmRemove() {

        TicketDeleteListener deleteListener = new TicketDeleteListener(this);

        ConfirmDialog dialog = new ConfirmDialog(adapter.activity, deleteListener, adapter.activity.getResources().getString(R.string.haf_ticket_remove_confirm), 0);
        dialog.show();
    }

    /**
     * Overrides {@link android.view.View.OnClickListener}'s method
     *
     * @param view the view which was clicked
     */
    @Override
    public void onClick(View view) {
        // getLayoutPosition indexes the adapter's current list, so that list must match what was
        // last bound.
        Ticket ticket = adapter.tickets.get(getLayoutPosition());

        // Taps on a ticket that is still loading are ignored.
        if (!ticket.getLoadState().equals(LoadState.LOADING)) {
            if (ticket.getLoadState().equals(LoadState.FAILED)) {

                // For a failed ticket the subtitle serves as a URL template. The placeholder
                // configured as TICKETING_WEB_ERROR_STATUS is replaced by the HTTP status, so a
                // status of 404 is inserted as "404".
                String replacementValue = String.valueOf(ticket.getHttpStatus());
                String toReplace = AppSettings.getInstance().getString("TICKETING_WEB_ERROR_STATUS");
                String url = ticket.getSubtitle().replace(toReplace, replacementValue);

                WebShopFragment fragment = new WebShopFragment((TalnolorApp) adapter.activity, url, "", "", ((TalnolorApp) adapter.activity).getTopScreen(true), false);
                ((TalnolorApp) adapter.activity).showScreenInStack(fragment, ((TalnolorApp) adapter.activity).getTopScreen(true), ((TalnolorApp) adapter.activity).getCurrentStack(), 7);
            } else {
                // Tickets that are not loading and not failed are opened by id through
                // TicketingWebProvider.
                new TicketingWebProvider((TalnolorApp) adapter.activity).showTicket(ticket.getTicketId());
            }
        }
    }
}
