/*
 * Adapts the Play services callback for a channel's output stream to WearResultCallback and
 * forwards the GetOutputStreamResult as a plain Result.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Channel;

class ChannelWriteForwarder implements ResultCallback<Channel.GetOutputStreamResult> {
    final WearManager manager;
    final WearResultCallback callback;

    ChannelWriteForwarder(WearManager manager, WearResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(Channel.GetOutputStreamResult result) {
        // There is no null check because WearManager.openOutputStream declares its callback
        // @NonNull.
        callback.onResult(result);
    }
}
