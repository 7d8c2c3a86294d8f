package de.talnolor.wear;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

// WearManager encapsulates the communication with other wear devices.
// It manages the wear connection and reconnects on demand. Requests made while not connected
// are queued and executed once the connection has been established.
public class WearManager {
    GoogleApiClient apiClient;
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
        apiClient = new GoogleApiClient.Builder(context).addApi
                (Wearable.API).addConnectionCallbacks(new ConnectionHandler(this)).addOnConnectionFailedListener(new ConnectionFailureHandler(this)).build();
    }

    // checks whether this WearManager is currently connected to the Wearable client API
    // and starts connecting if it is not
    private boolean ensureConnected() {
        boolean result = true;
        // Returning false also starts a connection attempt, so callers queue their request instead
        // of calling directly.
        if (!apiClient.isConnected()) {
            apiClient.connect();
            result = false;
        }
        return result;
    }

    // executes or queues a WearTask, depending on whether this WearManager is connected to the
    // Wearable client API
    private synchronized void runOrQueue(WearTask task) {
        // Checked again under the lock: if the connection completed meanwhile, the queue is
        // already drained, so the task runs now.
        if (apiClient.isConnected()) {
            task.run();
        } else {
            pendingTasks.add(task);
        }
    }

    // sends the specified data item to the wearable.
    public void sendDataItem(PutDataMapRequest rslt, WearResultCallback execResultHandler) {
        if (!ensureConnected()) {
            // When it runs, a queued task calls this same method again, which rechecks the
            // connection.
            runOrQueue(new DataItemPutTask(this, rslt, execResultHandler));
        } else {
            Wearable.DataApi.putDataItem(apiClient, rslt.asPutDataRequest()).setResultCallback(new DataResultForwarder(this, execResultHandler));
        }
    }

    // queries a data item from the wearable
    // @param uri the URI of the data item to be read
    // @param takeAll selects filter type 1 if true, 0 otherwise
    // @param execResultHandler is called with a DataItemBuffer if read has succeeded
    public void getDataItem(Uri uri, boolean takeAll, WearResultCallback execResultHandler) {
        if (!ensureConnected()) {
            runOrQueue(new UriTask(this, uri, takeAll, execResultHandler));
        } else {
            // takeAll maps to filter type 1, otherwise 0.
            Wearable.DataApi.getDataItems(apiClient, uri, takeAll ? 1 : 0).setResultCallback(new DataItemForwarder(this, execResultHandler));
        }
    }

    // opens a data channel in the wearable api for reading
    // execResultHandler is called with a Channel.GetInputStreamResult if request has succeeded
    public void openInputStream(Channel channel, @NonNull WearResultCallback execResultHandler) {
        // A null channel is reported through onError right away and is never queued.
        if (channel == null) {
            execResultHandler.onError("channel==null");
        } else if (!ensureConnected()) {
            runOrQueue(new DataEventTask(this, channel, execResultHandler));
        } else {
            channel.getInputStream(apiClient).setResultCallback(new ChannelOpenForwarder(this, execResultHandler));
        }
    }

    // opens a data channel in the wearable api for writing
    // execResultHandler is called with a Channel.GetOutputStreamResult if the channel was successfully opened.
    public void openOutputStream(Channel channel, @NonNull WearResultCallback execResultHandler) {
        if (channel == null) {
            execResultHandler.onError("channel==null");
        } else if (!ensureConnected()) {
            runOrQueue(new DataEventDeleteTask(this, channel, execResultHandler));
        } else {
            channel.getOutputStream(apiClient).setResultCallback(new ChannelWriteForwarder(this, execResultHandler));
        }
    }

    // opens a channel with the given path to the nearest node providing "channel_provider"
    // execResultHandler is called with a ChannelApi.OpenChannelResult if the channel was successfully opened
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
    public void closeChannel(Channel channel, int errorCode) {
        // Nothing happens while disconnected; a close request is never queued.
        if (apiClient != null && apiClient.isConnected()) {
            channel.close(apiClient, errorCode);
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
            runOrQueue(new CapabilityQueuedTask(this, capability, execResultHandler));
        } else {
            Wearable.CapabilityApi.getCapability(apiClient, capability, 1).setResultCallback(
                    new NodesResultForwarder(this, execResultHandler));
        }
    }

    // gets the ID of the first nearby node, or of the last node if none is nearby
    public static String getNearestNodeId(Set<Node> nodes) {
        // Follows the set's iteration order. With [A, B (nearby), C] the result is B; with no
        // nearby node it is C; an empty set gives null.
        String result = null;
        for (Node node : nodes) {
            result = node.getId();
            if (node.isNearby()) {
                break;
            }
        }
        return result;
    }
}
