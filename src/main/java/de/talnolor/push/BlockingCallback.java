/*
 * Ends the callback chain by notifying a thread that waits on the session's monitor.
 */
package de.talnolor.push;

// wakes up the session that waits for the result
class BlockingCallback implements ResultCallback {
    final WearNetworkSession session;

    BlockingCallback(WearNetworkSession session) {
        this.session = session;
    }

    @Override
    public synchronized void onSuccess() {
        synchronized (this.session) {
            this.session.notify();
        }
    }

    @Override
    public synchronized void onError(Exception ex) {
        // The exception is stored before notify so the woken thread can read it.
        this.session.exception = ex;
        synchronized (this.session) {
            this.session.notify();
        }
    }
}
