/*
 * Passes a whole-list change from the adapter to the overview screen, so the footer and no-tickets
 * text are recomputed after the default handling.
 */
package de.talnolor.ticketing.web.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Observer for recycler view
 */
class TicketAdapterObserver extends RecyclerView.AdapterDataObserver {
    final TicketOverviewFragment fragment;

    TicketAdapterObserver(TicketOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        fragment.refreshFooter();
    }
}
