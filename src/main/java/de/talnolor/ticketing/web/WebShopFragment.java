/*
 * Screen hosting the ticket shop in a web view. It loads the shop URL, exposes TicketingJsBridge
 * to the page as "WebViewTicketing", and keeps foreign-host links out through ShopWebViewClient.
 * While attached, it receives ACTION_VIEW intents and passes the "code" query parameter of their
 * data URI to the page's setAuthCode function. Back navigation goes to the parent screen, asking
 * first when confirmLeave is set.
 */
package de.talnolor.ticketing.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import de.talnolor.app.IntentHandler;
import de.talnolor.nav.Screen;

import org.json.JSONObject;

import java.util.List;

/**
 * A screen displaying a ticketing web shop, which talks to the app through {@link TicketingJsBridge}.
 */
public class WebShopFragment extends Screen implements IntentHandler
{
    ///////////////////
    // fields
    ///////////////////

    /**
     * Shop context handed to the website.
     */
    @NonNull
    String shopContext;

    /**
     * Reconstruction key handed to the website.
     */
    @NonNull
    String reconstructionKey;

    /**
     * URL of the shop to fetch into the webview.
     */
    @NonNull
    String url;

    /**
     * Storage for values the website puts through the JavaScript interface.
     */
    @NonNull
    WebsiteDataStore bridge;

    /**
     * Screen to return to when leaving the shop. May be null.
     */
    @Nullable
    Screen parent;

    /**
     * When true, ShopNavigationHandler asks before the back button leaves the shop; set from the
     * constructor.
     */
    boolean confirmLeave;

    /**
     * The WebView for this shop.
     */
    private WebView webView;

    /**
     * Chosen once in the constructor by ExternalBrowserFactory, and used by ShopWebViewClient for
     * links to other hosts.
     */
    @NonNull
    ExternalBrowserManager externalBrowserManager;

    ///////////////////
    // methods
    ///////////////////

    public WebShopFragment(@NonNull AppContext AppHolder, @NonNull String url, @NonNull String shopContext,
                           @NonNull String reconstructionKey, @Nullable Screen parent, boolean confirmLeave)
    {
        super(AppHolder);
        this.parent = parent;
        this.url = url;
        this.shopContext = shopContext;
        this.reconstructionKey = reconstructionKey;
        this.bridge = new WebsiteDataStore();
        this.confirmLeave = confirmLeave;
        // The parent is also the screen the navigation handler exits to.
        setScreenEventListener(new ShopNavigationHandler(this, parent));
        setTitle(R.string.haf_nav_title_ticket_shop);
        externalBrowserManager = ExternalBrowserFactory.createExternalBrowserManager();

    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // Paired with the unregistration in onDetach, so the handler is registered only while the
        // fragment is attached.
        appContext.getActivity().registerIntentHandler(this, Intent.ACTION_VIEW);
        appContext.getActivity();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        appContext.getActivity().unregisterIntentHandler(Intent.ACTION_VIEW);
        appContext.getActivity();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.haf_screen_ticket_web, container, false);

        webView = (WebView) rootView.findViewById(R.id.ticket_web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl because an added interface only becomes visible to pages
        // loaded after the call.
        webView.addJavascriptInterface(new TicketingJsBridge(this), "WebViewTicketing");
        webView.setWebChromeClient(new WebChromeClient());
        // ShopWebViewClient renders errors inline and sends other-host links to
        // externalBrowserManager.
        webView.setWebViewClient(new ShopWebViewClient(this, appContext.getContext()));

        webView.loadUrl(url);

        return rootView;
    }

    /**
     * Valid only after onCreateView, since webView is assigned there; the loaded page must define
     * setAuthCode.
     */
    public void injectAuthCode(String code)
    {
        // quote the code as a JavaScript string; '%' is escaped because javascript: URLs are percent-decoded
        String quotedCode = JSONObject.quote(code).replace("%", "%25");
        // Example: code ab%1 is quoted to "ab%1", escaped to "ab%251", and decoded back to "ab%1"
        // when the URL runs, so the page receives it unchanged.
        webView.loadUrl("javascript:setAuthCode(" + quotedCode + ")");
    }

    @Override
    public void handleIntent(Intent intent)
    {
        if (intent != null && intent.getData() != null)
        {
            Uri uri = intent.getData();

            String service = null;
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && pathSegments.size() > 0)
            {
                service = pathSegments.get(0);
            }

            String code = uri.getQueryParameter("code");

            // The first path segment must exist, but its value is not checked. For example, a URI
            // with path /svc and query code=xyz injects xyz, while a URI without a path or without
            // code is ignored.
            if (code != null && service != null)
            {
                injectAuthCode(code);
            }
        }
    }
}
