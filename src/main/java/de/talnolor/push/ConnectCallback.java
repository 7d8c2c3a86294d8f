/*
 * Runs once the channel is open and, unless the session was cancelled, writes the URL to the
 * channel, with a ReceiveCallback as the next step.
 */
package de.talnolor.push;

class ConnectCallback implements ResultCallback {
    final ResultCallback callback;
    final WearNetworkSession session;

    ConnectCallback(WearNetworkSession session, ResultCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (this.session.isCancelled()) {
            // Same status that cancel() sends.
            this.session.sendStatus(4);
        } else {
            this.session.requestWithUrl(new ReceiveCallback(this));
        }
    }

    @Override
    public void onError(Exception ex) {
        this.callback.onError(ex);
    }
}
