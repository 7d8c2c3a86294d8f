/*
 * On a successful connection, this runs every task WearManager queued while it was disconnected,
 * in the order they were queued.
 */
package de.talnolor.wear;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionHandler implements GoogleApiClient.ConnectionCallbacks {
    final WearManager manager;

    ConnectionHandler(WearManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Holding the manager's monitor, which runOrQueue also uses, means a task queued at the
        // same time is either drained here or run directly.
        synchronized (manager) {
            while (!manager.pendingTasks.isEmpty()) {
                manager.pendingTasks.poll().run();
            }
        }
    }

    /**
     * A suspension does nothing, so tasks queued later wait for the next onConnected.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }
}
