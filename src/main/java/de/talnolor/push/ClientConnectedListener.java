/*
 * Handles the channel-open result by storing the channel in the session and forwarding success, or
 * forwarding the error text wrapped in an Exception.
 */
package de.talnolor.push;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.wearable.ChannelApi;

import de.talnolor.wear.WearResultCallback;

class ClientConnectedListener implements WearResultCallback {
    final ResultCallback callback;
    final WearNetworkSession session;

    ClientConnectedListener(WearNetworkSession session, ResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onResult(Result openChannelResult) {
        // The channel must be stored before onSuccess, because the later steps and sendStatus read
        // session.client.
        this.session.client = ((ChannelApi.OpenChannelResult) openChannelResult).getChannel();
        this.callback.onSuccess();
    }

    @Override
    public void onUnavailable() {
        // Unchecked, so it propagates to whoever delivers the result.
        throw new RuntimeException("WearNetworkSession used without wear availablility! This must not happen!");
    }

    @Override
    public void onError(String error) {
        this.callback.onError(new Exception(error));
    }
}
