package de.talnolor.wear;

import com.google.android.gms.wearable.Node;

import java.util.Set;

// NodesCallback is used by the WearManager.getCapabilityNodes method for indicating the requester
// that information on the currently available wear API nodes has arrived, which can be handled
// using the onNodesFound method.
public interface NodesCallback extends WearCallback {
    // called when wear nodes are found.
    // @param nodes is the set of nodes reported for the requested capability.
    void onNodesFound(Set<Node> nodes);
}
