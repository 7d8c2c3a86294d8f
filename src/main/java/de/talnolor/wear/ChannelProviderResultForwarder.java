package de.talnolor.wear;

/**
 * Delivers the channel-open result to the listener's callback, which must be non-null.
 */
class ChannelProviderResultForwarder implements com.google.android.gms.common.api.y<com.google.android.gms.wearable.i> {
    final ChannelProviderListener parent;

    ChannelProviderResultForwarder(ChannelProviderListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.google.android.gms.wearable.i result) {
        parent.callback.onResult(result);
    }
}
