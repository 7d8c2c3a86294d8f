package de.talnolor.wear;

import android.support.annotation.NonNull;

// ChannelProviderQueuedTask is a queued channel request which is executed as soon as the
// connection to the smartwatch has been established.
class ChannelProviderQueuedTask extends WearTask {
    /**
     * Channel path to open once connected.
     */
    private String name;

    // creates a channel provider execution task
    ChannelProviderQueuedTask(WearManager client, String name, @NonNull WearResultCallback callback) {
        // callback must be non-null: onUnavailable and onError call it without a check.
        super(client, callback);
        this.name = name;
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
    public void run() {
        // Replays through openChannel, which rechecks the connection and may queue the request
        // again.
        client.openChannel(name, callback);
    }
}
