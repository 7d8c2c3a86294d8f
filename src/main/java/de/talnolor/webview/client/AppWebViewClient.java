package de.talnolor.webview.client;

import android.app.Activity;

/**
 * The client of the in-app browser activity.
 */
public class AppWebViewClient extends BaseWebViewClient {

    public AppWebViewClient(Activity activity) {
        super(activity);
    }
}
