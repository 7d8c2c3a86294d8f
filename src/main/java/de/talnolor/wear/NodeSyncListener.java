/*
 * Turns the answer to a capability node query into the shared WearUtils.syncEnabled flag and then
 * notifies the optional state listener.
 */
package de.talnolor.wear;

import com.google.android.gms.wearable.Node;

import java.util.Set;

final class NodeSyncListener implements NodesCallback {
    final ConnectionStateListener listener;

    NodeSyncListener(ConnectionStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUnavailable() {
        WearUtils.syncEnabled = false;
        if (listener != null) listener.onStateChanged();
    }

    @Override
    public void onError(String message) {
        WearUtils.syncEnabled = false;
        if (listener != null) listener.onStateChanged();
    }

    @Override
    public void onNodesFound(Set<Node> nodes) {
        // Sync counts as enabled only when at least one node is reported. Null, an empty set,
        // unavailability or an error all set the flag to false.
        WearUtils.syncEnabled = nodes != null && !nodes.isEmpty();
        if (listener != null) listener.onStateChanged();
    }
}
