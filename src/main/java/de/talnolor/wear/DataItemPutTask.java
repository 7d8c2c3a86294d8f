package de.talnolor.wear;

import com.google.android.gms.wearable.PutDataMapRequest;

class DataItemPutTask extends WearTask {

    private PutDataMapRequest dataItem;

    /**
     * Creates a new DataItemPutTask
     *
     * @param client   the client to use
     * @param dataItem the dataItem to send
     * @param callback the callback to use
     */
    DataItemPutTask(WearManager client, PutDataMapRequest dataItem, WearResultCallback callback) {
        super(client, callback);
        this.dataItem = dataItem;
    }

    @Override
    public void onError(String msg) {
        // A null callback silently drops the outcome.
        if (callback != null){
            callback.onError(msg);
        }
    }

    @Override
    public void onUnavailable() {
        if (callback != null){
            callback.onUnavailable();
        }
    }

    @Override
    public void run() {
        // The result goes to callback directly, not through this task.
        client.sendDataItem(dataItem, callback);
    }

}
