package de.talnolor.wear;

/**
 * Hands the put result to callback; a null callback means the result is discarded.
 */
class DataResultForwarder implements com.google.android.gms.common.api.y<com.google.android.gms.wearable.l> {
    final WearManager manager;
    final WearResultCallback callback;

    DataResultForwarder(WearManager manager, WearResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(com.google.android.gms.wearable.l result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
