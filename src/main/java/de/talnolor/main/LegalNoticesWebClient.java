/*
 * WebView client for the licenses dialog that hides the dialog's progress bar once a page
 * finishes, and otherwise keeps BaseWebViewClient's URL handling unchanged.
 */
package de.talnolor.main;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.webview.client.BaseWebViewClient;

class LegalNoticesWebClient extends BaseWebViewClient {
    final NavigationMenu navigationMenu;

    final ProgressBar progressBar;

    LegalNoticesWebClient(NavigationMenu navigationMenu, Context context, ProgressBar progressBar) {
        super(context);
        this.navigationMenu = navigationMenu;
        this.progressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both overloads pass straight to the base class, so link handling here is the base
        // client's.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    @RequiresApi(api = 21)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView wv, String url) {
        // The bar may be null, and then only the base handler runs; when it exists, it is hidden
        // before the base call.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        super.onPageFinished(wv, url);
    }
}
