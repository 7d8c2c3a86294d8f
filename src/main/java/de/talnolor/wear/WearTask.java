package de.talnolor.wear;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base for deferred wear operations. run performs the call, while subclasses forward listener
 * outcomes to callback, which may be null.
 */
abstract class WearTask implements WearCallback, Runnable {

    /**
     * The Manager to use for communication
     */
    protected final WearManager client;

    /**
     * The Callback to use (when available)
     */
    protected final WearResultCallback callback;

    /**
     * Creates a new communication action
     *
     * @param client   the client to use
     * @param callback the callback to use (can be null)
     */
    public WearTask(@NonNull WearManager client, @Nullable WearResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

}
