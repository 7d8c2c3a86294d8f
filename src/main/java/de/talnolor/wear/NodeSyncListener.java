package de.talnolor.wear;

import java.util.Set;

/**
 * Sets WearUtils.syncEnabled from a capability query, then notifies the optional listener.
 */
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
    public void onNodesFound(Set<com.google.android.gms.wearable.y> nodes) {
        // Sync is enabled only when at least one node is found; null or empty disables it.
        WearUtils.syncEnabled = nodes != null && !nodes.isEmpty();
        if (listener != null) listener.onStateChanged();
    }
}
