package de.talnolor.main;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import de.talnolor.webview.client.BaseWebViewClient;

class ImprintWebClient extends BaseWebViewClient {
    final NavigationMenu navigationMenu;

    final String licenseText;

    ImprintWebClient(NavigationMenu navigationMenu, Context context, String licenseText) {
        super(context);
        this.navigationMenu = navigationMenu;
        this.licenseText = licenseText;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only an exact match of the whole URL string is taken here; a null URL goes to the base
        // class.
        if (url == null || !url.equals("appinfo://licensetext")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // The Runnable runs at once on the calling thread, so the licenses dialog opens before
        // this method returns.
        new Runnable() {
            @Override
            public void run() {
                navigationMenu.showLicenses(licenseText);
            }
        }.run();
        // Returning true stops the WebView from trying to load the custom URL itself.
        return true;
    }

    @Override
    @RequiresApi(api = 21)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The same check as the string overload, made on the request's URL string for API 21 and
        // later.
        if (request.getUrl() == null || !request.getUrl().toString().equals("appinfo://licensetext")) {
            return super.shouldOverrideUrlLoading(view, request);
        }
        new Runnable() {
            @Override
            public void run() {
                navigationMenu.showLicenses(licenseText);
            }
        }.run();
        return true;
    }
}
