package de.talnolor.wear;

import java.util.Set;

/**
 * Passes only the node set on to callback, which is called unchecked and must be non-null.
 */
class NodesResultForwarder implements com.google.android.gms.common.api.y<com.google.android.gms.wearable.b> {
    final WearManager manager;
    final NodesCallback callback;

    NodesResultForwarder(WearManager manager, NodesCallback execResultHandler) {
        this.manager = manager;
        this.callback = execResultHandler;
    }

    @Override
    public void a(com.google.android.gms.wearable.b result) {
        Set<com.google.android.gms.wearable.y> nodes = result.a().b();
        callback.onNodesFound(nodes);
    }
}
