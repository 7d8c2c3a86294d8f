package de.talnolor.wear;

import java.util.Set;

/**
 * Waits for the "channel_provider" nodes, then opens the channel name to one of them.
 */
class ChannelProviderListener implements NodesCallback {
    final WearManager manager;
    final String name;
    final WearResultCallback callback;

    ChannelProviderListener(WearManager manager, String name, WearResultCallback callback) {
        this.manager = manager;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onUnavailable() {
        callback.onUnavailable();
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onNodesFound(Set<com.google.android.gms.wearable.y> nodes) {
        // Opens the channel to the node picked by getNearestNodeId; an empty node set yields a
        // null node ID.
        com.google.android.gms.wearable.ac.e.a(
                manager.apiClient,
                WearManager.getNearestNodeId(nodes),
                name).a(new ChannelProviderResultForwarder(this));
    }
}
