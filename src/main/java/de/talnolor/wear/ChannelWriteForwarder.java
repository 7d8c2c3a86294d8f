package de.talnolor.wear;

class ChannelWriteForwarder implements com.google.android.gms.common.api.y<com.google.android.gms.wearable.f> {
    final WearManager manager;
    final WearResultCallback callback;

    ChannelWriteForwarder(WearManager manager, WearResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(com.google.android.gms.wearable.f result) {
        callback.onResult(result);
    }
}
