/*
 * Callback for a request for a channel's output stream. On a result it sends the URL, ended by a
 * newline and encoded as UTF-8, then flushes and reports success to the ResultCallback. A failed
 * write or a reported error string ends in the callback's onError instead.
 */
package de.talnolor.push;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.wearable.Channel;

import de.talnolor.wear.WearResultCallback;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the URL as one line to the channel's output stream; the phone answers with the page's
 * bytes.
 */
class UrlSendListener implements WearResultCallback {

    final WearNetworkSession session;
    final String url;
    final ResultCallback callback;

    UrlSendListener(WearNetworkSession session, String url, ResultCallback callback) {
        this.session = session;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        try {
            // The cast expects the result of an output-stream request on a Channel; any other
            // Result type throws ClassCastException here.
            OutputStream out = ((Channel.GetOutputStreamResult) result).getOutputStream();
            out.write((url + "\n").getBytes("UTF-8"));
            // Flushing before onSuccess pushes the line out of any stream buffer before the caller
            // is told it was sent.
            out.flush();
            this.callback.onSuccess();
        } catch (IOException e) {
            this.callback.onError(e);
        }
    }

    @Override
    public void onUnavailable() {
        // This case is not passed to the callback; the exception goes to whoever delivers the
        // result.
        throw new RuntimeException("WearNetworkSession used without wear availablility! This must not happen!");
    }

    @Override
    public void onError(String error) {
        // The error text is wrapped in an Exception, so the callback gets the same kind of value
        // as for a failed write.
        this.callback.onError(new Exception(error));
    }
}
