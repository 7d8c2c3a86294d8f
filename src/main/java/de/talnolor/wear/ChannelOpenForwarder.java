/*
 * Adapts the Play services callback for a channel's input stream to WearResultCallback and passes
 * the GetInputStreamResult on as a plain Result.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Channel;

class ChannelOpenForwarder implements ResultCallback<Channel.GetInputStreamResult> {
    final WearManager manager;
    final WearResultCallback callback;

    ChannelOpenForwarder(WearManager manager, WearResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(Channel.GetInputStreamResult result) {
        // There is no null check because WearManager.openInputStream requires a non-null callback.
        callback.onResult(result);
    }
}
