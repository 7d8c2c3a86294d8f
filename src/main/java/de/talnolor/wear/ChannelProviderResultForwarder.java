/*
 * Hands the OpenChannelResult of ChannelProviderListener's openChannel call to the callback that
 * listener holds, reading it through the parent instead of keeping its own copy.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.ChannelApi;

class ChannelProviderResultForwarder implements ResultCallback<ChannelApi.OpenChannelResult> {
    final ChannelProviderListener parent;

    ChannelProviderResultForwarder(ChannelProviderListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ChannelApi.OpenChannelResult result) {
        parent.callback.onResult(result);
    }
}
