/*
 * Last link, reached through parent.parent: closes the channel with status 0 on success or 1 on
 * failure, then reports to the callback given to ConnectCallback.
 */
package de.talnolor.push;

class ReportCallback implements ResultCallback {
    final ReceiveCallback parent;

    ReportCallback(ReceiveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        this.parent.parent.session.sendStatus(0);
        this.parent.parent.callback.onSuccess();
    }

    @Override
    public void onError(Exception ex) {
        this.parent.parent.session.sendStatus(1);
        this.parent.parent.callback.onError(ex);
    }
}
