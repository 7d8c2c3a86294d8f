package de.talnolor.push;

import android.content.Context;
import android.net.Uri;

import de.talnolor.common.R;
import de.talnolor.utils.RequestParamHelper;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * A URL made of a server from the settings ("host:port", with or without a scheme), a document
 * path and query parameters in the order they were added.
 */
public class TalnolorRequestParams {

    private final String server;
    private final String path;
    private final List<String[]> params = new ArrayList<>();

    public TalnolorRequestParams(String server, String path) {
        this.server = server;
        this.path = path;
    }

    /**
     * A parameter without a name is left out. Names and values are percent-encoded.
     */
    public void addParameter(String name, String value) {
        if (name != null && name.length() > 0) {
            params.add(new String[] {name, value == null ? "" : value});
        }
    }

    /**
     * Adds the parameters that describe this client.
     */
    public void addDefaultParams(Context context) {
        RequestParamHelper.addClientInfo(context, this);
    }

    /**
     * The server gets "http://" when it names no scheme; the query is left out when there are no
     * parameters, so callers may append their own "?" part.
     */
    public String getUrl() {
        StringBuilder url = new StringBuilder();
        if (!server.contains("://")) {
            url.append("http://");
        }
        url.append(server);
        if (path != null && path.length() > 0) {
            boolean slashes = server.endsWith("/") || path.startsWith("/");
            if (!slashes) {
                url.append('/');
            }
            url.append(server.endsWith("/") && path.startsWith("/") ? path.substring(1) : path);
        }
        for (int i = 0; i < params.size(); i++) {
            url.append(i == 0 ? '?' : '&').append(Uri.encode(params.get(i)[0])).append('=').append(Uri.encode(params.get(i)[1]));
        }
        return url.toString();
    }

    /**
     * Percent-decoding only: a '+' stays a '+'.
     */
    public static String decode(String value) {
        return value == null ? null : Uri.decode(value);
    }

    /**
     * Replaces the placeholder &lt;LANG2&gt; with the app's two-letter language.
     */
    public static String replacePlaceholders(Context context, String text) {
        if (text == null) {
            return null;
        }
        return text.replace("<LANG2>", context.getString(R.string.haf_config_language_key2));
    }

    /**
     * A URL from the settings, with its placeholders filled in.
     */
    public static String resolveUrl(Context context, String url) {
        return replacePlaceholders(context, url);
    }

    public static URLConnection openConnection(Context context, String url) throws IOException {
        return new URL(resolveUrl(context, url)).openConnection();
    }
}
