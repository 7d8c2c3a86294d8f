// Stand-in for Play services' com.google.android.gms.wearable.ChannelApi: opens a channel to a
// node of the simulated watch. The watch's end of each channel is kept in ConnectedWatch.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.io.IOException;

public class ChannelApi {

    public interface OpenChannelResult extends Result {
        Channel getChannel();
    }

    public interface ChannelListener {
        void onChannelOpened(Channel channel);
    }

    /**
     * The channel is null when its pipes cannot be set up.
     */
    public PendingResult<OpenChannelResult> openChannel(GoogleApiClient client, String nodeId, String path) {
        Channel opened;
        try {
            opened = new Channel(nodeId, path);
            ConnectedWatch.opened(opened);
        } catch (IOException e) {
            opened = null;
        }
        final Channel channel = opened;
        return new PendingResult<OpenChannelResult>(new OpenChannelResult() {
            @Override
            public Channel getChannel() {
                return channel;
            }
        });
    }
}
