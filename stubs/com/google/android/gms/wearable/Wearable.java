// Stand-in for Play services' com.google.android.gms.wearable.Wearable: the entry to the wearable
// APIs. The watch is simulated in this process (see ConnectedWatch): data items are kept in a
// store by path, each capability has one reachable node, and channels run over piped streams.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class Wearable {

    public static final Api<Object> API = new Api<>();

    public static final DataApi DataApi = new DataApi();

    public static final CapabilityApi CapabilityApi = new CapabilityApi();

    public static final ChannelApi ChannelApi = new ChannelApi();
}
