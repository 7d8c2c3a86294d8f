/*
 * Screen showing one stored ticket. Its title becomes the screen title, back navigation returns to
 * the given parent, and the ticket's saved HTML is rendered in a JavaScript-enabled web view.
 */
package de.talnolor.ticketing.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ScreenEventListener;

public class TicketFragment extends Screen
{
    public TicketFragment(@NonNull AppContext AppHolder, @Nullable Screen parent, @NonNull Ticket ticket)
    {
        super(AppHolder);
        this.ticket = ticket;
        setTitle(ticket.getTitle());
        setScreenEventListener(new ScreenEventListener(AppHolder, this, parent));
    }

    private Ticket ticket;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.haf_screen_ticket, container, false);

        WebView webView = (WebView) rootView.findViewById(R.id.ticket_web_content);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Only tickets typed HTML that have content are rendered; a ticket without content or
        // content type leaves the web view blank.
        if (ticket != null && ticket.getContentType() != null && ticket.getHtmlContent() != null &&
                ticket.getContentType().equals(ContentType.HTML))
        {
            // The content comes from the stored string with no base URL, so the ticket's own URL
            // is not fetched again here.
            webView.loadDataWithBaseURL(null, ticket.getHtmlContent(), "text/html", "utf-8", null);
        }

        return rootView;
    }

}
