package de.talnolor.wear;

import android.os.Bundle;

/**
 * Replays waiting requests once the connection is established.
 */
class ConnectionHandler implements com.google.android.gms.common.api.s {
    final WearManager manager;

    ConnectionHandler(WearManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(Bundle connectionHint) {
        // Queued tasks run oldest first, in the order they were requested.
        while (!manager.pendingTasks.isEmpty()) {
            manager.pendingTasks.poll().run();
        }
    }

    /**
     * A suspended connection is ignored; anything queued waits for the next connect.
     */
    @Override
    public void a(int cause) {

    }
}
