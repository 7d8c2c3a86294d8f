/*
 * Loads every entry of the "TicketList" preference store once, in the constructor, as a TicketData
 * built from the entry's key (the ticket id) and its split value. It sorts the entries and serves
 * them to an Android list as two-line rows. Entries stored later show only when a new adapter is
 * made.
 */
package de.talnolor.ticketing.favorites.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stored tickets (store "TicketList"), ordered by their sort key, each shown with its main
 * line and its sub line.
 */
class TicketListAdapter extends BaseAdapter {
    private final TicketListScreen screen;
    private final List<TicketData> tickets = new ArrayList<>();

    TicketListAdapter(TicketListScreen screen) {
        this.screen = screen;
        // Each key of this store is a ticket id, and its value holds the ticket's fields as one
        // string that StringUtils.split takes apart.
        PreferenceStore store = PreferenceManager.getStore("TicketList");
        for (String ticketId : store.keys()) {
            tickets.add(new TicketData(screen, ticketId, StringUtils.split(store.get(ticketId))));
        }
        // Sorted once, so the row positions stay fixed for the adapter's lifetime.
        Collections.sort(tickets, new Comparator<TicketData>() {
            @Override
            public int compare(TicketData a, TicketData b) {
                // String.valueOf turns a null sort key into the text "null", so a null key cannot
                // throw here. Keys compare as text, so "10" comes before "9".
                return String.valueOf(a.getSort()).compareTo(String.valueOf(b.getSort()));
            }
        });
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // No stable id exists, so the row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the two-line layout, so only its texts are set again.
        View row = convertView != null ? convertView
                : LayoutInflater.from(screen.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        TicketData ticket = tickets.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(ticket.getMainline());
        ((TextView) row.findViewById(android.R.id.text2)).setText(ticket.getSubline());
        return row;
    }
}
