package de.talnolor.wear;

import com.google.android.gms.common.a_2;

/**
 * Ends every waiting request when the connection cannot be established.
 */
class ConnectionFailureHandler implements com.google.android.gms.common.api.t {
    final WearManager manager;

    ConnectionFailureHandler(WearManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(a_2 connectionResult) {
        // Each queued task gets onUnavailable, oldest first, and the queue ends empty.
        while (!manager.pendingTasks.isEmpty()) {
            manager.pendingTasks.poll().onUnavailable();
        }
    }
}
