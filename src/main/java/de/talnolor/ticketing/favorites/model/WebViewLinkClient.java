package de.talnolor.ticketing.favorites.model;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.talnolor.ticketing.web.ExternalBrowserFactory;

/**
 * Shows a ticket page in place and opens the links in it in the external browser.
 */
class WebViewLinkClient extends WebViewClient {
    private final Context context;

    WebViewLinkClient(Context context, Context browserContext) {
        this.context = browserContext != null ? browserContext : context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ExternalBrowserFactory.createExternalBrowserManager().openUrl(context, url);
        return true;
    }
}
