/*
 * Methods the shop page calls through its "WebViewTicketing" object: key-value storage in the
 * fragment's WebsiteDataStore, the fragment's shop context and reconstruction key, native dialogs,
 * a jump to the ticket list, and registering a ticket for download. Methods that touch views post
 * to the UI thread. fetchTicket stores the ticket and starts a TicketFetcher, whose broadcast
 * reports the result.
 */
package de.talnolor.ticketing.web;

import android.support.v7.app.AlertDialog;
import android.webkit.JavascriptInterface;

import de.talnolor.data.DateTime;
import de.talnolor.proguard.Keep;
import de.talnolor.ticketing.TicketConnector;
import de.talnolor.ticketing.TicketingManager;

/**
 * The JavaScript interface the shop fragment presents to the website it displays.
 */
class TicketingJsBridge
{
    ///////////////////
    // fields
    ///////////////////

    /**
     * Shop presenting the bridge.
     */
    final WebShopFragment shop;

    ///////////////////
    // methods
    ///////////////////

    TicketingJsBridge(WebShopFragment shop)
    {
        this.shop = shop;
    }

    ///////////////////
    // javascript interface methods
    ///////////////////

    @JavascriptInterface
    @Keep
    public void putValue(String key, String value)
    {
        shop.bridge.storeValue(key, value);
    }

    @JavascriptInterface
    @Keep
    public String getValue(String key)
    {
        return shop.bridge.loadValue(key);
    }

    @JavascriptInterface
    @Keep
    public String getReconstructionKey()
    {
        // Returned as handed to the fragment's constructor; TicketingWebProvider passes empty
        // strings when it opens the settings URL.
        return shop.reconstructionKey;
    }

    @JavascriptInterface
    @Keep
    public String getShopContext()
    {
        return shop.shopContext;
    }

    @JavascriptInterface
    @Keep
    public void showDialog(final String title, final String message, final String ok)
    {
        // the page calls on the web view's own thread
        shop.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The dialog is cancelable, so it can be dismissed without pressing the button.
                new AlertDialog.Builder(shop.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(ok, null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void showTicketList()
    {
        // the page calls on the web view's own thread
        shop.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                TicketConnector connector = TicketingManager.create(TicketConnector.class, shop.appContext.getActivity());
                // When no connector is created, the call does nothing.
                if (connector != null)
                {
                    // return to the screen the shop was opened from
                    shop.appContext.getActivity().showScreenInStack(shop.parent, shop.parent, shop.appContext.getActivity().getCurrentStack(), 9);
                    // Mode 1 is the value TicketingWebProvider.setMode answers by opening the
                    // ticket overview, when that is the connector returned.
                    connector.setMode(1);
                }
            }
        });
    }

    @JavascriptInterface
    @Keep
    public void fetchTicket(String url, String subtitle, String id, String caption, String ref, String desc, String from, String until, String purchased)
    {
        Ticket ticket = new Ticket();

        ticket.setTicketId(id);
        ticket.setTitle(caption);
        ticket.setUrl(url);
        ticket.setSubtitle(subtitle);

        ticket.setReference(ref);
        ticket.setDescription(desc);

        long f;
        try
        {
            // Every "Z" in the string is removed before parsing, not only a trailing one. Any
            // failure, including a null argument, leaves the time at 0.
            from = from.replace("Z", "");
            f = DateTime.parse(from).getMillis();
        }
        catch (Exception e)
        {
            f = 0;
        }
        ticket.setValidFrom(f);
        // Marked LOADING before storing, so the stored entry reads as pending until the fetcher
        // records LOADED or FAILED.
        ticket.setLoadState(LoadState.LOADING);

        long u;
        try
        {
            until = until.replace("Z", "");
            u = DateTime.parse(until).getMillis();
        }
        catch (Exception e)
        {
            u = 0;
        }
        ticket.setValidUntil(u);

        long p;
        try
        {
            purchased = purchased.replace("Z", "");
            p = DateTime.parse(purchased).getMillis();
        }
        catch (Exception e)
        {
            p = 0L;
        }
        ticket.setPurchasedAt(p);

        try
        {
            TicketStore.getInstance().addTicket(ticket);
        }
        catch (IllegalArgumentException e)
        {
            // a ticket with this id is already stored
        }

        // relay process onto worker thread
        TicketFetcher fetcher = new TicketFetcher(ticket, shop.getContext());
        // With a duplicate id, the stored entry is left alone above, but the fetcher's
        // updateTicket later replaces it by id with this new ticket.
        fetcher.start();
    }

}
