package de.talnolor.wear;

import android.support.annotation.NonNull;

import com.google.android.gms.wearable.Channel;

class DataEventDeleteTask extends WearTask {

    /**
     * The dataEvent
     */
    private Channel event;

    /**
     * Creates a new DataEventDeleteTask
     *
     * @param client   the client to use
     * @param event    the dataEvent to deliver the output to
     * @param callback the callback to use
     */
    DataEventDeleteTask(WearManager client, Channel event, @NonNull WearResultCallback callback) {
        super(client, callback);
        this.event = event;
    }

    @Override
    public void onUnavailable() {
        // callback must not be null. Unlike in UriTask, these forwards have no guard.
        callback.onUnavailable();
    }

    @Override
    public void onError(String msg) {
        callback.onError(msg);
    }

    @Override
    public void run() {
        // Opens the event's output stream and delivers it to callback.
        client.openOutputStream(event, callback);
    }

}
