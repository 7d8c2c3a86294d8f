/*
 * Second step of WearManager.openChannel. Once the "channel_provider" capability query returns its
 * nodes, this opens a channel with the stored path to the nearest node. The outcome reaches the
 * stored callback through ChannelProviderResultForwarder.
 */
package de.talnolor.wear;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.Set;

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
    public void onNodesFound(Set<Node> nodes) {
        // getNearestNodeId picks the first nearby node or else the last one iterated, so an empty
        // set gives a null node ID here.
        Wearable.ChannelApi.openChannel(
                manager.apiClient,
                WearManager.getNearestNodeId(nodes),
                name).setResultCallback(new ChannelProviderResultForwarder(this));
    }
}
