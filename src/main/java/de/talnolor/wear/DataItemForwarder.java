package de.talnolor.wear;

import android.support.annotation.NonNull;

/**
 * Passes the read result on to callback; with a null callback the result is simply dropped.
 */
class DataItemForwarder implements com.google.android.gms.common.api.y<com.google.android.gms.wearable.n> {
    final WearManager manager;
    final WearResultCallback callback;

    DataItemForwarder(WearManager manager, WearResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(@NonNull com.google.android.gms.wearable.n result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
