/*
 * Unpacks the node set from a CapabilityApi result for WearManager.getCapabilityNodes and hands it
 * to the waiting NodesCallback.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.Node;

import java.util.Set;

class NodesResultForwarder implements ResultCallback<CapabilityApi.GetCapabilityResult> {
    final WearManager manager;
    final NodesCallback callback;

    NodesResultForwarder(WearManager manager, NodesCallback execResultHandler) {
        this.manager = manager;
        this.callback = execResultHandler;
    }

    @Override
    public void onResult(CapabilityApi.GetCapabilityResult result) {
        // Only onNodesFound is reached from this path, so the callback's onError is never called
        // by this forwarder.
        Set<Node> nodes = result.getCapability().getNodes();
        callback.onNodesFound(nodes);
    }
}
