/*
 * When the client connection fails, this drains WearManager's queue of pending tasks and tells
 * each queued task that the wear API is unavailable.
 */
package de.talnolor.wear;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailureHandler implements GoogleApiClient.OnConnectionFailedListener {
    final WearManager manager;

    ConnectionFailureHandler(WearManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Locking the manager matches its synchronized runOrQueue, so no task is added while the
        // queue is being emptied.
        synchronized (manager) {
            while (!manager.pendingTasks.isEmpty()) {
                manager.pendingTasks.poll().onUnavailable();
            }
        }
    }
}
