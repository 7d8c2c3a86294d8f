/*
 * Shows the tickets from TicketStore as rows of TicketWebTicketView, sorted by TicketComparator so
 * that later validFrom values come first. The list is read once in the constructor.
 * TicketDeleteListener replaces it, sorts it again and calls notifyDataSetChanged. Each holder
 * keeps a reference to this adapter, so clicks and deletion look up their ticket by layout
 * position in this same list.
 */
package de.talnolor.ticketing.web.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.data.DateTime;
import de.talnolor.ticketing.web.Ticket;
import de.talnolor.ticketing.web.TicketStore;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

import java.util.Collections;
import java.util.List;

public class TicketListAdapter extends RecyclerView.Adapter<TicketViewHolder> {
    /**
     * Package-visible so that holders and the delete listener can read and replace it. Positions
     * are bound against its current order, so any replacement has to be sorted again before the
     * adapter is notified.
     */
    List<Ticket> tickets;
    Activity activity;

    public TicketListAdapter(@NonNull Activity activity) {
        this.activity = activity;
        this.tickets = TicketStore.getInstance().getTickets();
        sortTickets();
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row gets a new view. The holder built from it registers itself as the click and
        // long-click listener.
        TicketWebTicketView item = new TicketWebTicketView(activity);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TicketViewHolder holder = new TicketViewHolder(this, item);

        return holder;
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        if (tickets != null && tickets.size() > 0) {
            Ticket ticket = tickets.get(position);
            holder.ticketView.setTextTicketPrice(ticket.getDescription());
            holder.ticketView.setTextTicketTitle(ticket.getTitle());
            // formatValidity returns "" for a zero timestamp, which clears the text a recycled row
            // kept from its previous ticket.
            holder.ticketView.setTextTicketValidityBegin(formatValidity(ticket.getValidFrom(), true));
            holder.ticketView.setTextTicketValidityEnd(formatValidity(ticket.getValidUntil(), false));

            // These defaults apply to LOADING. Status image 0 is ignored by setImageTicketStatus,
            // so the progress bar shown by setLoading(true) stays visible.
            String statusText = "";
            int statusImage = 0;
            switch (ticket.getLoadState()) {
                case LOADED:
                    statusImage = R.drawable.haf_ic_ticket_valid;
                    statusText = activity.getString(R.string.haf_ticket_valid);
                    holder.ticketView.setLoading(false);
                    holder.ticketView.setError(false);
                    break;
                case LOADING:
                    statusText = activity.getString(R.string.haf_ticket_loading);
                    holder.ticketView.setLoading(true);
                    holder.ticketView.setError(false);
                    break;
                case FAILED:
                    statusImage = R.drawable.haf_ic_ticket_reload;
                    statusText = activity.getString(R.string.haf_ticket_reload);
                    holder.ticketView.setLoading(false);
                    holder.ticketView.setError(true);
                    break;
            }

            // For LOADED and FAILED, a non-zero image also calls setLoading(false) again inside
            // the view. This runs after the switch, so the image ends up visible.
            holder.ticketView.setImageTicketStatus(statusImage);
            holder.ticketView.setTextTicketStatus(statusText);
        }
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * Sorts the list the field refers to in place. Validity 5000 sorts before 2000. Equal
     * validFrom values keep their relative order, because the sort is stable.
     */
    final void sortTickets() {
        if (tickets != null) {
            Collections.sort(tickets, new TicketComparator(this));
        }
    }

    /**
     * Returns "" for 0, otherwise fills the from or until string with a short date and a time
     * without seconds, both taken from the same instant.
     */
    private String formatValidity(long epochMillis, boolean isFromDate) {
        String formattedString;
        if (epochMillis == 0) {
            formattedString = "";
        } else {
            DateTime validUntilDateTime = new DateTime().withMillis(epochMillis);
            formattedString = activity.getString(isFromDate ? R.string.haf_ticket_valid_from : R.string.haf_ticket_valid_until, DisplayFormatter.formatDateStyled(activity, validUntilDateTime, true, TimeFormatStyle.SHORT_NODAY), DisplayFormatter.formatTimeNoSeconds(activity, validUntilDateTime));
        }
        return formattedString;
    }
}
