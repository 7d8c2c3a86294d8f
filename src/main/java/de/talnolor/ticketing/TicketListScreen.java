/*
 * Shows a ticket list whose behaviour depends on mode. Each time the screen is shown, it reloads
 * the tickets and posts two tasks to the UI thread: one hides the wait text, the other fills the
 * list. A populator shows a placeholder message for an empty list, and in mode 1 it enables
 * long-click deletion.
 */
package de.talnolor.ticketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class TicketListScreen extends Screen {

    private View rootView = null;
    /**
     * Mode 0 gives the top-seller empty message. Mode 1 adds long-click deletion and the favorites
     * empty message.
     */
    int mode;
    ListView listView = null;
    TextView waitView = null;

    public TicketListScreen(AppContext app, int mode) {
        super(app);
        this.mode = mode;
        this.setScreenEventListener(new TicketScreenListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so list and wait views are looked up only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.haf_ticket_list, container, false);
            listView = (ListView) rootView.findViewById(R.id.list_ticket_view);
            waitView = (TextView) rootView.findViewById(R.id.text_ticket_wait);
        } else {
            // detach from the previous parent
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The list is rebuilt on every show, not only when the view is created.
        reload();
    }

    void deleteTicket(TicketDefinition ticket) {

        TicketRemoveListener listener = new TicketRemoveListener(this, ticket);

        // Deletion only asks for confirmation here; the answer goes to TicketRemoveListener.
        new ConfirmDialog(
                this.appContext.getContext(),
                listener,
                this.appContext.getContext().getResources().getString(R.string.haf_ticket_delete),
                this.appContext.getContext().getResources().getString(R.string.haf_ticket_delete_confirm),
                0).show();
        return;
    }

    private void refreshList() {
        final List<TicketDefinition> tickets = this.getTickets();

        // Hide the wait message
        if (waitView != null && waitView.getVisibility() != View.GONE) {
            // Posting defers the change until the view's message queue runs it, after inflation.
            waitView.post(new HideWaitRunnable(this));
        }

        // Populate the list
        if (listView != null) {
            // Both views stay null until onCreateView has run, so an earlier show skips these
            // updates.
            listView.post(new TicketListPopulator(this, tickets));
        }
    }

    private void reload() {
        this.refreshList();
    }

    /**
     * Returns the list of tickets to display.
     *
     * @return An empty list
     */
    private List<TicketDefinition> getTickets() {
        // A new empty list is returned each call, so the populator always adds the mode's empty
        // message entry.
        List<TicketDefinition> list = new ArrayList<>();
        return list;
    }

}
