package de.talnolor.push;

import com.google.android.gms.common.api.x;
import com.google.android.gms.wearable.i;

import de.talnolor.wear.WearResultCallback;

class ClientConnectedListener implements WearResultCallback {
    final ResultCallback callback;
    final WearNetworkSession session;

    ClientConnectedListener(WearNetworkSession session, ResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onResult(x openChannelResult) {
        // client must be set before onSuccess, because every later step and sendStatus reads it.
        this.session.client = ((i) openChannelResult).a();
        this.callback.onSuccess();
    }

    @Override
    public void onUnavailable() {
        // Unavailability throws instead of reaching the callback, so no status is sent.
        throw new RuntimeException("WearNetworkSession used without wear availablility! This must not happen!");
    }

    @Override
    public void onError(String error) {
        this.callback.onError(new Exception(error));
    }
}
