/*
 * Routes a web view's page events to its WebItem host: any URL the host accepts through
 * isAllowedUrl is handed to the host's finishLoad, and every load error replaces the page with a
 * minimal error page.
 */
package de.talnolor.ticketing.fasttrack;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import de.talnolor.android.arriva.R;
import de.talnolor.webview.client.BaseWebViewClient;

class TicketWebViewClient extends BaseWebViewClient
{
    final WebItem host;

    TicketWebViewClient(WebItem host, Context context)
    {
        super(context);
        this.host = host;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // Stop and clear are each wrapped on their own, so a failure in either still lets the
        // error page below load.
        try
        {
            view.stopLoading();
        }
        catch (Exception ignored)
        {
        }
        try
        {
            view.clearView();
        }
        catch (Exception ignored)
        {
        }
        // The replacement page has the error caption as its title and a single dash as its body,
        // and is loaded with no base URL.
        view.loadDataWithBaseURL(null, "<html><head><title>" +
                host.context.getResources().getString(R.string.haf_error_caption) + "</title></head><body>-</body></html>",
                "text/html", "UTF-8", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (host.isAllowedUrl(url))
        {
            host.finishLoad(url);
            // Returning true tells the web view not to load the URL itself; false lets it navigate
            // as usual.
            return true;
        }

        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        if (host.isAllowedUrl(url))
        {
            // Halts the page that has just started, then passes its URL to the host.
            view.stopLoading();
            host.finishLoad(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        if (host.isAllowedUrl(url))
        {
            host.finishLoad(url);
        }
    }

}
