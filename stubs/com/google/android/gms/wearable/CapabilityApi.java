// Stand-in for Play services' com.google.android.gms.wearable.CapabilityApi: every capability is
// offered by one node of the simulated watch, whose id is the capability's name.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.Collections;

public class CapabilityApi {

    public interface GetCapabilityResult extends Result {
        CapabilityInfo getCapability();
    }

    public PendingResult<GetCapabilityResult> getCapability(GoogleApiClient client, String capability, int nodeFilter) {
        final CapabilityInfo info = new CapabilityInfo(Collections.singleton(new Node(capability)));
        return new PendingResult<GetCapabilityResult>(new GetCapabilityResult() {
            @Override
            public CapabilityInfo getCapability() {
                return info;
            }
        });
    }
}
