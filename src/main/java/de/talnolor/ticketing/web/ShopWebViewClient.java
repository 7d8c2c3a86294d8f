/*
 * Web view client for the ticket shop: load errors become an inline error page, and links whose
 * host differs from the shop URL's host are opened outside the app instead of in the web view.
 */
package de.talnolor.ticketing.web;

import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.webview.client.BaseWebViewClient;

class ShopWebViewClient extends BaseWebViewClient
{
    final WebShopFragment shop;

    ShopWebViewClient(WebShopFragment shop, Context context)
    {
        super(context);

        this.shop = shop;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        String p;
        // With a connection, the web view's own error description is shown; offline, a fixed
        // device-offline message replaces it.
        if (AndroidUtils.isNetworkConnected(shop.appContext.getContext()))
        {
            p = description;
        }
        else
        {
            p = shop.appContext.getContext().getString(R.string.haf_error_device_offline);
        }
        view.loadDataWithBaseURL(null, "<html><head><title>" +
                shop.appContext.getContext().getResources().getString(R.string.haf_error_caption) + "</title></head><body>" +
                "<h4>" + shop.appContext.getContext().getResources().getString(R.string.haf_error_caption) + "</h4>" +
                "<p>" + p + "</p></body></html>",
                "text/html", "UTF-8", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Uri uri = Uri.parse(url);
        //Handle URLs changing outside the webshop domain
        Uri baseUri = Uri.parse(shop.url);
        String domain = uri.getHost();
        String baseDomain = baseUri.getHost();
        // The host comparison ignores case. A URL with no host, such as a relative path, stays in
        // the web view. If the shop URL itself has no host, baseDomain is null and
        // equalsIgnoreCase returns false, so every URL with a host leaves the shop.
        if (domain != null && !domain.equalsIgnoreCase(baseDomain))
        {

            if (AndroidUtils.canHandleUrl(shop.appContext.getContext(), url))
            {
                shop.externalBrowserManager.openUrl(shop.appContext.getContext(), url);
            }
            else
            {
                // No app on the device can open the URL, so the user only gets an error dialog.
                new AlertDialog.Builder(shop.getContext())
                        .setTitle(R.string.haf_error_caption)
                        .setMessage(R.string.haf_error_no_browser_installed)
                        .setPositiveButton(R.string.haf_ok, null)
                        .show();
            }

            // Whichever branch ran, the web view never navigates to a foreign host.
            return true;
        }

        return false;
    }
}
