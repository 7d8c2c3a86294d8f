package de.talnolor.ticketing.web.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A ticket download ended: the ticket list shows the stored tickets again in order (which also refreshes
 * the footer and the empty hint).
 */
class TicketFetchResultReceiver extends BroadcastReceiver {
    final TicketOverviewFragment fragment;

    TicketFetchResultReceiver(TicketOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.adapter != null) {
            if (fragment.adapter instanceof TicketListAdapter) {
                ((TicketListAdapter) fragment.adapter).sortTickets();
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.refreshFooter();
        }
    }
}
