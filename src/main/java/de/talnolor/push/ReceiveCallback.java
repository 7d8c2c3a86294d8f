/*
 * Runs after the URL was sent and, unless the session was cancelled, opens the channel's input
 * stream with a ReportCallback; on failure it closes the channel with status 2 and passes the
 * error on.
 */
package de.talnolor.push;

class ReceiveCallback implements ResultCallback {
    final ConnectCallback parent;

    ReceiveCallback(ConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        if (this.parent.session.isCancelled()) {
            this.parent.session.sendStatus(4);
        } else {
            this.parent.session.requestOnClient(new ReportCallback(this));
        }
    }

    @Override
    public void onError(Exception ex) {
        this.parent.session.sendStatus(2);
        this.parent.callback.onError(ex);
    }
}
