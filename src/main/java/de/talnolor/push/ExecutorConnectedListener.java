/*
 * Receives the result of opening the channel's input stream and hands it to the session's
 * single-thread executor as a ClientResultTask, so it is processed on that executor thread; error
 * texts reach the callback as exceptions.
 */
package de.talnolor.push;

import com.google.android.gms.common.api.Result;

import de.talnolor.wear.WearResultCallback;

class ExecutorConnectedListener implements WearResultCallback {
    final ResultCallback callback;
    final WearNetworkSession session;

    ExecutorConnectedListener(WearNetworkSession session, ResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onResult(Result openChannelResult) {
        this.session.executor.execute(new ClientResultTask(this, openChannelResult));
    }

    @Override
    public void onUnavailable() {
        throw new RuntimeException("WearNetworkSession used without wear availablility! This must not happen!");
    }

    @Override
    public void onError(String error) {
        this.callback.onError(new Exception(error));
    }
}
