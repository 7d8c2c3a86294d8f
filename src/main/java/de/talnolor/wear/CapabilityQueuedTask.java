package de.talnolor.wear;

// CapabilityQueuedTask is a queued capability request which is executed as soon as the connection
// has been established.
class CapabilityQueuedTask extends WearTask {
    // name of the capability string to be requested.
    private String name;
    /**
     * Kept separately because this task reports through a NodesCallback, not a WearResultCallback.
     */
    private NodesCallback callback2;

    // creates a capability request task so that it can be queued or executed.
    CapabilityQueuedTask(WearManager manager, String name, NodesCallback callback) {
        // The WearResultCallback slot of WearTask gets null here; every report goes through
        // callback2.
        super(manager, null);
        this.name = name;
        this.callback2 = callback;
    }

    @Override
    public void onUnavailable() {
        callback2.onUnavailable();
    }

    @Override
    public void onError(String message) {
        callback2.onError(message);
    }

    @Override
    public void run() {
        // Replays the request through getCapabilityNodes, which queues it again if still
        // disconnected.
        client.getCapabilityNodes(name, callback2);
    }
}
