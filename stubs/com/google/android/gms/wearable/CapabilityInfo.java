// Stand-in for Play services' com.google.android.gms.wearable.CapabilityInfo: the nodes that offer
// a capability.
package com.google.android.gms.wearable;

import java.util.Set;

public class CapabilityInfo {

    private final Set<Node> nodes;

    CapabilityInfo(Set<Node> nodes) {
        this.nodes = nodes;
    }

    public Set<Node> getNodes() {
        return nodes;
    }
}
