package de.talnolor.nav;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.talnolor.app.AppContext;
import de.talnolor.tracking.Tracker;
import de.talnolor.utils.ScreenEventListener;
import de.talnolor.webview.client.BaseWebViewClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A screen that shows a web page. Links to registered URLs run their handler; with allowed domains
 * set, links to other hosts open outside the app. Back steps through the page history unless the
 * back operation is "close".
 */
public class WebPage extends Screen {

    /**
     * What back does: step back in the page history, or close the page.
     */
    public static final class BackOperations {
        public final int history = 0;
        public final int close = 1;
    }

    private static final BackOperations BACK_OPERATIONS = new BackOperations();

    private final String url;
    private final boolean javaScript;
    private final String[] allowedDomains;
    private final Map<String, Runnable> urlHandlers = new HashMap<>();
    private int backOperation = BACK_OPERATIONS.history;
    private String trackingKey;
    private String pageTag;
    private WebView webView;
    private boolean clearHistoryOnLoad;

    public WebPage(AppContext context, Screen parent, String url, String title, boolean javaScript) {
        this(context, parent, url, title, javaScript, false, null, false, null, null);
    }

    public WebPage(AppContext context, Screen parent, String url, String title, boolean javaScript,
                   String postData, boolean cache, Map<String, String> headers) {
        this(context, parent, url, title, javaScript, false, postData, cache, headers, null);
    }

    /**
     * postData, cache and headers are the request options of builds with a page cache; this one
     * loads every page fresh with a GET.
     */
    public WebPage(AppContext context, Screen parent, String url, String title, boolean javaScript, boolean zoom,
                   String postData, boolean cache, Map<String, String> headers, String[] allowedDomains) {
        super(context);
        this.url = url;
        this.javaScript = javaScript;
        this.allowedDomains = allowedDomains;
        setTitle(title);
        setScreenEventListener(new ScreenEventListener(context, this, parent));
    }

    public static String getDefaultUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public void setTag(String tag) {
        pageTag = tag;
    }

    public void setTrackingKey(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    public BackOperations getBackOperations() {
        return BACK_OPERATIONS;
    }

    public void setBackOperation(int backOperation) {
        this.backOperation = backOperation;
    }

    /**
     * Runs the handler instead of loading the URL when the page links to it.
     */
    public void addUrlHandler(String url, Runnable handler) {
        urlHandlers.put(url, handler);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(javaScript);
        webView.setWebViewClient(new PageClient(getContext()));
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onShow() {
        if (trackingKey != null) {
            Tracker.trackScreen(getContext(), trackingKey);
        }
    }

    /**
     * Ends the page: with reset, its history is dropped and the start page loads again; a given
     * URL is loaded instead of the start page.
     */
    public void finish(String nextUrl, boolean reset) {
        if (webView != null) {
            if (reset) {
                clearHistoryOnLoad = true;
            }
            webView.loadUrl(nextUrl != null ? nextUrl : url);
        }
    }

    @Override
    public boolean canGoBack() {
        return backOperation == BACK_OPERATIONS.history && webView != null && webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return super.onBackPressed();
    }

    private class PageClient extends BaseWebViewClient {

        PageClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String link) {
            super.onPageFinished(view, link);
            if (clearHistoryOnLoad) {
                clearHistoryOnLoad = false;
                view.clearHistory();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            Runnable handler = urlHandlers.get(link);
            if (handler != null) {
                handler.run();
                return true;
            }
            String host = Uri.parse(link).getHost();
            if (allowedDomains != null && host != null && !Arrays.asList(allowedDomains).contains(host)) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    // no browser: the link is dropped
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, link);
        }
    }
}
