/*
 * Screen that lists stored tickets and imports, deletes and opens them. The full ticket text lives
 * in a TicketStore named "Ticket". A joined TicketData summary per ticket id lives in the
 * "TicketList" preference store, and the keys of that store are what getTicketIds returns.
 * importTicket writes both stores and deleteTicket removes from both. A tap on a row opens a
 * TicketViewScreen through showTicket, and a long press opens the update and delete menu.
 */
package de.talnolor.ticketing.favorites.model;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.main.ResponseParser2;
import de.talnolor.nav.Screen;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.ticketing.favorites.ObjectStore;
import de.talnolor.ticketing.favorites.TicketStore;
import de.talnolor.utils.ScreenEventListener;
import de.talnolor.utils.StringUtils;

import java.io.UnsupportedEncodingException;

public final class TicketListScreen
extends Screen {
    /**
     * Set in onCreateView. It stays null until the view exists or if the layout lacks the list,
     * and TicketResultCallback replaces its adapter after a delete.
     */
    ListView ticketList;
    /**
     * Screen placed under this one when a ticket is opened, and the parent for update requests. It
     * stays null with the one-argument constructor.
     */
    Screen returnScreen;

    public TicketListScreen(AppContext context, Screen screen) {
        super(context);
        this.setScreenEventListener(new ScreenEventListener(context, this, screen));
        this.returnScreen = screen;
        String title = context.getContext().getResources().getString(R.string.haf_ticketlang_ticketlist);
        this.setTitle(title);
        // The ObjectStore cache is cleared each time a list screen is built with a return screen.
        ObjectStore.clearCache();
    }

    /**
     * Sets no title, event listener or return screen.
     */
    public TicketListScreen(AppContext context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.haf_fasttrack_ticket_list_screen, viewGroup, false);
        this.ticketList = (ListView)view.findViewById(R.id.fasttrack_ticket_list);
        if (this.ticketList != null) {
            this.ticketList.setEmptyView(view.findViewById(R.id.profile_list_empty));
            this.ticketList.setAdapter(new TicketListAdapter(this));
            this.ticketList.setOnItemLongClickListener(new TicketItemLongClickListener(this));
            this.ticketList.setOnItemClickListener(new TicketItemClickListener(this));
        }
        return view;
    }

    /**
     * The text is stored before it is parsed. A ticket that fails parsing or the check below keeps
     * its text in the ticket store but gets no summary entry, so getTicketIds does not list it.
     */
    public void importTicket(String ticketId, String ticketText) throws UnsupportedEncodingException {
        TicketStore ticketStore = new TicketStore(this.appContext, "Ticket");
        ticketStore.putText(ticketId, ticketText);
        TicketData ticketData = new TicketData(this, ticketId);
        ResponseParser2 responseParser = new ResponseParser2(new TicketDataHandler(this, ticketData));
        try {
            responseParser.parse(ticketText);
        }
        catch (Throwable throwable) {
            // Parse errors are passed on to the caller and no summary is written.
            throw new RuntimeException("Ticket konnte nicht gelesen werden, Ticketid:" + ticketId, throwable);
        }
        // Only mainline and sort are required. The other five slots may stay null.
        if (ticketData.getMainline() == null || ticketData.getSort() == null) {
            throw new RuntimeException("Mainline und/oder sort fehlt, Ticketid:" + ticketId);
        }
        // All seven slots are joined into one string and stored under the ticket id.
        PreferenceManager.getStore("TicketList").put(ticketId, StringUtils.join(ticketData.getValues()));
    }

    /**
     * Static so a ticket can be removed without a list screen. The text and the summary are
     * removed under the same id.
     */
    public static void deleteTicket(AppContext context, String ticketId) {
        TicketStore ticketStore = new TicketStore(context, "Ticket");
        ticketStore.remove(ticketId);
        PreferenceManager.getStore("TicketList").remove(ticketId);
    }

    public void showTicket(String ticketId) {
        TicketStore ticketStore = new TicketStore(this.appContext, "Ticket");
        String ticketText = ticketStore.getText(ticketId);
        if (ticketText != null) {
            // The %SRV_TIME_PATH% placeholder is replaced only when the setting exists. Otherwise
            // it stays in the text handed to the view screen.
            String timeServerPath = AppSettings.getInstance().getString("TICKET_TIME_SERVER_PATH");
            if (timeServerPath != null) {
                ticketText = ticketText.replace("%SRV_TIME_PATH%", timeServerPath);
            }
            // This list screen is pushed with its return screen before the view screen is shown on
            // top of it, both with mode 7.
            this.appContext.getActivity().pushScreen(this, this.returnScreen, null, 7);
            // The TicketViewScreen constructor parses the text and throws a RuntimeException when
            // parsing fails or yields no pages. That exception is not caught here.
            this.appContext.getActivity().showScreenInStack(new TicketViewScreen(this.appContext, ticketText, this), this, null, 7);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.appContext.getActivity());
            // The message is a fixed German text. The title and back button come from resources.
            builder.setMessage("Ticket mit id=" + ticketId + " existiert nicht").setTitle(this.appContext.getContext().getResources().getString(R.string.haf_error_caption)).setNegativeButton(R.string.haf_back, new TicketListErrorDialogListener(this));
            builder.show();
        }
    }

    /**
     * Ids come only from the keys of the summary store, so a ticket with stored text but no
     * summary is not returned.
     */
    public static Iterable<String> getTicketIds(AppContext appContext) {
        return PreferenceManager.getStore("TicketList").keys();
    }
}
