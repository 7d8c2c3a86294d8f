package de.talnolor.wear;

import android.net.Uri;

class UriTask extends WearTask {

    /**
     * the Uri to request
     */
    private Uri uri;

    /**
     * If all data items with the same path prefix should be requested or not
     */
    private boolean prefix;

    /**
     * Creates a new UriTask
     *
     * @param client   the client to use
     * @param uri      the Uri to use
     * @param prefix   true for returning data items with the same path prefix
     * @param callback the callback to use
     */
    UriTask(WearManager client, Uri uri, boolean prefix, WearResultCallback callback) {
        super(client, callback);
        this.uri = uri;
        this.prefix = prefix;
    }

    @Override
    public void onError(String msg) {
        // callback may be null here, so every forward is guarded.
        if (callback != null) {
            callback.onError(msg);
        }
    }

    @Override
    public void onUnavailable() {
        if (callback != null) {
            callback.onUnavailable();
        }
    }

    @Override
    public void run() {
        // The result goes to callback directly, not through this task, and callback may be null.
        client.getDataItem(uri, prefix, callback);
    }

}
