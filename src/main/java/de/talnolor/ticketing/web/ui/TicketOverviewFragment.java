/*
 * Screen listing the stored tickets vertically, with a footer summary and a no-tickets message.
 * onCreateView inflates the layout, builds the adapter, attaches an observer so list changes
 * refresh the footer, and registers a receiver for ticket fetch broadcasts. onDestroyView
 * unregisters that receiver. The footer and the empty message read TicketStore directly, not the
 * adapter's list, so they match the list only after the adapter has been given the store's current
 * tickets.
 */
package de.talnolor.ticketing.web.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.nav.Screen;
import de.talnolor.ticketing.web.Ticket;
import de.talnolor.ticketing.web.TicketStore;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ScreenEventListener;
import de.talnolor.utils.TimeFormatStyle;
import de.talnolor.utils.ViewUtils;

import java.util.List;

/**
 * Screen listing the stored web tickets.
 */
public class TicketOverviewFragment extends Screen {
    private RecyclerView recyclerView;
    private TextView footerText;
    private TextView noTicketsText;
    private BroadcastReceiver ticketReceiver;

    /**
     * A new adapter is created on every onCreateView.
     */
    RecyclerView.Adapter adapter;

    public TicketOverviewFragment(AppContext context, Screen calledFrom) {
        super(context);
        setScreenEventListener(new ScreenEventListener(context, this, calledFrom));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.haf_screen_ticket_web_overview, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.ticketweb_tickets_recyclerview);
        footerText = (TextView) layout.findViewById(R.id.ticketweb_footer_text);
        noTicketsText = (TextView) layout.findViewById(R.id.ticketweb_no_tickets_text);

        // The layout manager is set before setupRecycler attaches the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        setupRecycler();
        registerTicketReceiver();

        return layout;
    }

    private void setupRecycler() {
        if (recyclerView != null) {
            adapter = new TicketListAdapter(appContext.getActivity());

            recyclerView.setAdapter(adapter);
            // The observer overrides onChanged only, so refreshFooter runs for
            // notifyDataSetChanged but not for item-range notifications.
            adapter.registerAdapterDataObserver(new TicketAdapterObserver(this));
        }
        // Runs even without a RecyclerView, so the empty-list message still reflects the store.
        refreshFooter();
    }

    /**
     * The no-tickets text is toggled on every call, even when footerText is null.
     */
    public void refreshFooter() {
        if (footerText != null) {
            footerText.setText(buildFooterText());
        }
        ViewUtils.setVisible(noTicketsText, TicketStore.getInstance().getTickets().size() == 0);
    }

    private String buildFooterText() {
        String footerText;
        List<Ticket> tickets = TicketStore.getInstance().getTickets();

        // The footer reports how many tickets were bought by now and the latest validUntil of all
        // tickets. For example, validUntil values 1000 and 3000 give 3000.
        // The count is passed twice: once to choose the plural form and once as the first format
        // argument, followed by date and time.
        if (tickets.size() > 0) {
            // If no ticket has a positive validUntil, lastValidTime stays 0 and the footer formats
            // the epoch start.
            long lastValidTime = 0;
            int numberPurchased = 0;
            for (Ticket t : tickets) {
                // A ticket counts as purchased if purchasedAt is at or before the current time,
                // read on each iteration. A purchasedAt one minute ahead is not counted.
                numberPurchased = (t.getPurchasedAt() <= new DateTime().getMillis()) ? numberPurchased + 1 : numberPurchased;
                lastValidTime = (t.getValidUntil() > lastValidTime) ? t.getValidUntil() : lastValidTime;
            }
            DateTime lastValid = new DateTime().withMillis(lastValidTime);
            String date = DisplayFormatter.formatDateStyled(getContext(), lastValid, true, TimeFormatStyle.SHORT_NODAY);
            String time = DisplayFormatter.formatTimeNoSeconds(getContext(), lastValid);
            footerText = getContext().getResources().getQuantityString(R.plurals.haf_ticket_footer_text, numberPurchased, numberPurchased, date, time);
        } else {
            footerText = "";
        }
        return footerText;
    }

    private void registerTicketReceiver() {
        // Listens for local "TICKET_FETCH_RESULT" broadcasts. A new receiver is registered on
        // every onCreateView call and unregistered in onDestroyView.
        ticketReceiver = new TicketFetchResultReceiver(this);
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(ticketReceiver, new IntentFilter("TICKET_FETCH_RESULT"));

    }

    @Override
    public void onDestroyView() {
        // The null check and the reset make a repeated onDestroyView skip the unregister call.
        if (ticketReceiver != null) {
            LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(ticketReceiver);
            ticketReceiver = null;
        }
        super.onDestroyView();
    }
}
