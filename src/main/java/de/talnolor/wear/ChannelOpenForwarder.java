package de.talnolor.wear;

class ChannelOpenForwarder implements com.google.android.gms.common.api.y<com.google.android.gms.wearable.e> {
    final WearManager manager;
    final WearResultCallback callback;

    ChannelOpenForwarder(WearManager manager, WearResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(com.google.android.gms.wearable.e result) {
        callback.onResult(result);
    }
}
