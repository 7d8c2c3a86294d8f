package de.talnolor.wear;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

// WearManager encapsulates the communication with other wear devices.
// It manages the wear connection and reconnects on demand. Requests made while not connected
// are queued and executed once the connection has been established.
public class WearManager {
    com.google.android.gms.common.api.q apiClient;
    private Context context;
    /**
     * Tasks in FIFO order; filled while disconnected and emptied by ConnectionHandler or
     * ConnectionFailureHandler.
     */
    Queue<WearTask> pendingTasks;

    // creates a new WearManager bound to the specified context.
    // Attempts to connect to the wearable client API.
    public WearManager(Context context) {
        this.context = context;
        pendingTasks = new LinkedList<>();
        // Connecting at construction lets requests made before the connection exists be queued and
        // replayed later.
        this.connect();
    }

    // attempts to establish a connection to the Wearable client API
    private void connect() {
        // Both handlers are registered here; they are the only shown code that empties
        // pendingTasks.
        apiClient = new com.google.android.gms.common.api.r(context).a
                (com.google.android.gms.wearable.ac.l).a(new ConnectionHandler(this)).a(new ConnectionFailureHandler(this)).b();
    }

    // checks whether this WearManager is currently connected to the Wearable client API
    // and starts connecting if it is not
    private boolean ensureConnected() {
        boolean result = true;
        // Returning false also starts a connection attempt, so callers queue their request instead
        // of calling directly.
        if (!apiClient.d()) {
            apiClient.b();
            result = false;
        }
        return result;
    }

    // executes or queues a WearTask, depending on whether this WearManager is connected to the
    // Wearable client API
    private synchronized void runOrQueue(WearTask task) {
        // Checked again under the lock: if the connection completed meanwhile, the queue is
        // already drained, so the task runs now.
        if (apiClient.d()) {
            task.run();
        } else {
            pendingTasks.add(task);
        }
    }

    // sends the specified data item to the wearable.
    public void sendDataItem(com.google.android.gms.wearable.aa rslt, WearResultCallback execResultHandler) {
        if (!ensureConnected()) {
            // When it runs, a queued task calls this same method again, which rechecks the
            // connection.
            runOrQueue(new DataItemPutTask(this, rslt, execResultHandler));
        } else {
            com.google.android.gms.wearable.ac.a.a(apiClient, rslt.c()).a(new DataResultForwarder(this, execResultHandler));
        }
    }

    // queries a data item from the wearable
    // @param uri the URI of the data item to be read
    // @param takeAll selects filter type 1 if true, 0 otherwise
    // @param execResultHandler is called with an n instance if read has succeeded
    public void getDataItem(Uri uri, boolean takeAll, WearResultCallback execResultHandler) {
        if (!ensureConnected()) {
            runOrQueue(new UriTask(this, uri, takeAll, execResultHandler));
        } else {
            // takeAll maps to filter type 1, otherwise 0.
            com.google.android.gms.wearable.ac.a.a(apiClient, uri, takeAll ? 1 : 0).a(new DataItemForwarder(this, execResultHandler));
        }
    }

    // opens a data channel in the wearable api for reading
    // execResultHandler is called with an e instance if request has succeeded
    public void openInputStream(com.google.android.gms.wearable.d channel, @NonNull WearResultCallback execResultHandler) {
        // A null channel is reported through onError right away and is never queued.
        if (channel == null) {
            execResultHandler.onError("channel==null");
        } else if (!ensureConnected()) {
            runOrQueue(new DataEventTask(this, channel, execResultHandler));
        } else {
            channel.a(apiClient).a(new ChannelOpenForwarder(this, execResultHandler));
        }
    }

    // opens a data channel in the wearable api for writing
    // execResultHandler is called with an f instance if the channel was successfully opened.
    public void openOutputStream(com.google.android.gms.wearable.d channel, @NonNull WearResultCallback execResultHandler) {
        if (channel == null) {
            execResultHandler.onError("channel==null");
        } else if (!ensureConnected()) {
            runOrQueue(new DataEventDeleteTask(this, channel, execResultHandler));
        } else {
            channel.b(apiClient).a(new ChannelWriteForwarder(this, execResultHandler));
        }
    }

    // opens a channel with the given path to the nearest node providing "channel_provider"
    // execResultHandler is called with an i instance if the channel was successfully opened
    public void openChannel(String path, @NonNull WearResultCallback execResultHandler) {
        if (!ensureConnected()) {
            runOrQueue(new ChannelProviderQueuedTask(this, path, execResultHandler));
        } else {
            // The path is opened only after the nodes reported for "channel_provider" arrive.
            getCapabilityNodes(
                    "channel_provider", new ChannelProviderListener(this, path, execResultHandler));
        }
    }

    // closes a data channel in the wear API if connected
    public void closeChannel(com.google.android.gms.wearable.d channel, int waitTimeMS) {
        // Nothing happens while disconnected; a close request is never queued.
        if (apiClient != null && apiClient.d()) {
            channel.a(apiClient, waitTimeMS);
        }
    }

    // checks for any connected smartwatch devices.
    // Calls the callback with the set of nodes reported for the capability.
    // @param capability the capability name to query
    // @param execResultHandler is called back with info about which nodes can be contacted
    public void getCapabilityNodes(String capability, NodesCallback execResultHandler) {
        if (!ensureConnected()) {
            // Queued directly; it runs when ConnectionHandler drains the queue or fails through
            // ConnectionFailureHandler.
            pendingTasks.add(new CapabilityQueuedTask(this, capability, execResultHandler));
        } else {
            com.google.android.gms.wearable.ac.b.a(apiClient, capability, 1).a(
                    new NodesResultForwarder(this, execResultHandler));
        }
    }

    // gets the ID of the first nearby node, or of the last node if none is nearby
    public static String getNearestNodeId(Set<com.google.android.gms.wearable.y> nodes) {
        // Follows the set's iteration order. With [A, B (b() true), C] the result is B; with no
        // b() true it is C; an empty set gives null.
        String result = null;
        for (com.google.android.gms.wearable.y node : nodes) {
            result = node.a();
            if (node.b()) {
                break;
            }
        }
        return result;
    }
}
