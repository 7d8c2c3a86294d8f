package de.talnolor.push;

import de.talnolor.app.ErrorInfo;
import de.talnolor.main.ResponseParser2;
import de.talnolor.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

/**
 * One HTTP client for the app's servers. Each request runs on the calling thread; cancel() ends
 * the request in progress and makes every later one fail.
 */
public class TalnolorConnection {

    private volatile boolean cancelled;
    private volatile HttpURLConnection active;
    private int connectTimeout = 30000;
    private int readTimeout = 30000;

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection connection = active;
        if (connection != null) {
            disconnect(connection);
        }
    }

    /** The request's own thread may be closing the same connection meanwhile, which the HTTP client does not guard (an NPE). */
    private static void disconnect(HttpURLConnection connection) {
        try {
            connection.disconnect();
        } catch (RuntimeException e) {
            // closed by the other thread
        }
    }

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    /**
     * GET. With a Content-Type header the request text after the URL's "?" is the body of a POST
     * (e.g. a ticket server's SOAP request). A status of 400 or more throws an ErrorInfo with that
     * status as its code and the answer's body, if any, as its response data.
     */
    public byte[] requestBytes(String url, Hashtable<String, String> headers) throws ErrorInfo {
        int query = url.indexOf('?');
        if (headers != null && headers.containsKey("Content-Type") && query > 0) {
            return fetch(url.substring(0, query), headers, StringUtils.stringToBytes(url.substring(query + 1)));
        }
        return fetch(url, headers, null);
    }

    /**
     * POST of body; otherwise as requestBytes.
     */
    public byte[] post(String url, Hashtable<String, String> headers, byte[] body) throws ErrorInfo {
        return fetch(url, headers, body);
    }

    public String request(String url, Hashtable<String, String> headers) throws ErrorInfo {
        return StringUtils.bytesToString(requestBytes(url, headers));
    }

    /**
     * Hands the answer to parser.
     */
    public void request(String url, Hashtable<String, String> headers, ResponseParser2 parser) throws ErrorInfo {
        parser.parse(requestBytes(url, headers));
    }

    /**
     * The watch's internet access: the line the watch sent is the URL to fetch, and the answer's
     * bytes go back to the watch.
     */
    public byte[] decode(String url) throws ErrorInfo {
        return requestBytes(url, new Hashtable<String, String>());
    }

    /**
     * Returns null when the request fails.
     */
    public String request(String url) {
        return requestWithHeaders(url, new Hashtable<String, String>());
    }

    /**
     * Returns null when the request fails.
     */
    public String requestWithHeaders(String url, Hashtable<String, String> headers) {
        byte[] data = loadData(url, headers);
        return data == null ? null : StringUtils.bytesToString(data);
    }

    /**
     * Returns null when the request fails.
     */
    public byte[] loadData(String url) {
        return loadData(url, new Hashtable<String, String>());
    }

    private byte[] loadData(String url, Hashtable<String, String> headers) {
        try {
            return requestBytes(url, headers);
        } catch (ErrorInfo e) {
            return null;
        }
    }

    private byte[] fetch(String url, Hashtable<String, String> headers, byte[] body) throws ErrorInfo {
        if (cancelled) {
            throw new ErrorInfo(-1, "cancelled");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            active = connection;
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new ErrorInfo(status, "HTTP " + status, readAll(connection.getErrorStream()));
            }
            return readAll(connection.getInputStream());
        } catch (IOException e) {
            throw new ErrorInfo(-1, cancelled ? "cancelled" : String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            // cancel()'s disconnect can break the HTTP client's own state under way (an NPE)
            if (cancelled) {
                throw new ErrorInfo(-1, "cancelled");
            }
            throw e;
        } finally {
            active = null;
            if (connection != null) {
                disconnect(connection);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
