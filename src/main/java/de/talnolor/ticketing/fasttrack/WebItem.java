/*
 * Web content row: createView shows stored HTML from the tag when one is present, and otherwise
 * loads the configured url with a TicketWebViewClient attached. isAllowedUrl tests addresses
 * against the end address, and finishLoad records the final content as the tag and notifies the
 * callback once.
 */
package de.talnolor.ticketing.fasttrack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import de.talnolor.android.arriva.R;
import de.talnolor.ticketing.favorites.model.TicketModel;
import de.talnolor.nav.EventDispatcher;
import de.talnolor.nav.Screen;

public class WebItem extends DialogScreenItem {
    final Context context;
    private final EventDispatcher callback;
    private String url;
    private String endUrl;
    private String variable;

    /**
     * Guards finishLoad so the callback fires only for the first call.
     */
    private boolean loaded;

    public WebItem(Context context, EventDispatcher callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        WebView v = (WebView) inflater.inflate(R.layout.haf_fasttrack_dialogscreenitem_webviewitem, null, false);

        if (v != null) {
            v.getSettings().setJavaScriptEnabled(true);
            v.setHorizontalScrollBarEnabled(false);
            v.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

            // Once finishLoad has stored content, rebuilding the view renders that HTML instead of
            // reloading the url.
            if (getTag() != null && getTag() instanceof String && !TextUtils.isEmpty(getTag().toString()))
                v.loadDataWithBaseURL(null, getTag().toString(), "text/html", "UTF-8", null);
            else if (!TextUtils.isEmpty(url)) {
                v.setWebViewClient(new TicketWebViewClient(this, context));
                v.loadUrl(url);
            }
        }

        return v;
    }


    @Override
    public String getValue(ItemKey key) {
        if (key == ItemKey.Variable)
            return variable;
        return null;
    }

    @Override
    public void setValue(ItemKey key, String value) {
        if (key == ItemKey.Url) {
            url = value;
        }
        else if (key == ItemKey.Variable) {
            variable = value;
        }
        else if (key == ItemKey.EndUrl) {
            endUrl = value;
        }
    }

    final boolean isAllowedUrl(String urlString) {
        boolean allow = true;
        if (endUrl != null) {
            String altUrl = endUrl;
            if (endUrl.startsWith("https://")) altUrl = "http://" + endUrl.substring(8);
            else if (endUrl.startsWith("http://")) altUrl = "https://" + endUrl.substring(7);

            allow = urlString.startsWith(endUrl) || urlString.startsWith(altUrl);
        }
        return allow;
    }

    final void finishLoad(String content) {
        // The check and the set happen under one lock, so two concurrent calls cannot both pass.
        synchronized (this) {
            if (loaded) return;
            loaded = true;
        }
        setTag(content);
        // The callback must also be a Screen, or this cast throws ClassCastException.
        callback.onButtonClick(TicketModel.FINISHED, (Screen) callback);
    }
}
