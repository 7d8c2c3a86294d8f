package de.talnolor.push;

import android.content.Context;

/**
 * One request for url. run() does it; afterwards response holds the answer, or exception what
 * went wrong.
 */
public abstract class NetworkSession implements Runnable {

    protected final Context context;
    String url;
    byte[] response;
    Exception exception;
    private volatile boolean cancelled;

    NetworkSession(Context context) {
        this.context = context;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public synchronized void cancel() {
        cancelled = true;
    }
}
