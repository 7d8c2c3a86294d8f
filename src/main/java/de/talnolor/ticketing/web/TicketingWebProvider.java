/*
 * TicketConnector for the web ticketing system, enabled when a settings URL is configured. It
 * opens the shop, the settings page, the ticket overview or a single stored ticket as screens of
 * the app, and declines adding tickets or returning results.
 */
package de.talnolor.ticketing.web;

import de.talnolor.app.AppSettings;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ticketing.TicketConnector;
import de.talnolor.ticketing.TicketSystemType;
import de.talnolor.ticketing.web.ui.TicketOverviewFragment;

public class TicketingWebProvider extends TicketConnector
{
    private TalnolorApp app;

    public TicketingWebProvider(TalnolorApp app)
    {
        super(app);
        this.app = app;
    }

    @Override
    public TicketSystemType getSystemType()
    {
        return TicketSystemType.WEB;
    }

    @Override
    public void setMode(int mode)
    {
        // Only mode 1 does anything, showing the ticket overview in the "ticket_shop" stack; other
        // modes are ignored.
        if (mode == 1)
        {
            TicketOverviewFragment shop = new TicketOverviewFragment(app, null);
            app.showScreenInStack(shop, null, "ticket_shop", 12);
        }
    }

    @Override
    public void release()
    {
        // Opens the settings URL as a shop page with an empty shop context and reconstruction key,
        // and without the leave confirmation.
        WebShopFragment shop = new WebShopFragment(app, AppSettings.getInstance().getString("TICKETING_WEB_SETTING_URL"),
                "", "", app.getCurrentScreen(), false);
        app.showScreenWithMode(shop, app.getCurrentScreen(), 7);
    }

    @Override
    public boolean isSupported()
    {
        return AppSettings.getInstance().getString("TICKETING_WEB_SETTING_URL").length() > 0;
    }

    @Override
    public boolean addTicket(String ticketData, String save)
    {
        return false;
    }

    public void showTicket(Object... params)
    {
        // Expects the ticket id as the first argument; a missing, non-string or unknown id shows
        // nothing.
        if (params != null && params.length >= 1 && params[0] instanceof String)
        {
            String ticketId = params[0].toString();

            Ticket ticket = TicketStore.getInstance().findTicket(ticketId);
            if (ticket != null)
            {
                TicketFragment tf = new TicketFragment(app, app.getCurrentScreen(), ticket);

                app.showScreenWithMode(tf, null, 7);
            }
        }
    }

    @Override
    public void execute(Object... params)
    {
        // Two strings, the shop context then the reconstruction key, open the shop URL with leave
        // confirmation, as in execute("ctx", "key"). A single Integer is forwarded to setMode
        // instead, so execute(1) opens the overview.
        if (params != null && params.length >= 2 && params[0] instanceof String && params[1] instanceof String)
        {
            String shopContext = params[0].toString();
            String reconstructionKey = params[1].toString();

            WebShopFragment shop = new WebShopFragment(app, AppSettings.getInstance().getString("TICKETING_WEB_SHOP_URL"),
                    shopContext, reconstructionKey, app.getCurrentScreen(), true);

            app.showScreenWithMode(shop, null, 7);
        }
        else if (params != null && params.length == 1 && params[0] instanceof Integer)
        {
            // the screen to show, as setMode takes it (the drawer's TICKETS_SHOW_SCREEN)
            setMode((Integer) params[0]);
        }
    }

    @Override
    public boolean executeForResult(Object... params)
    {
        return false;
    }
}
