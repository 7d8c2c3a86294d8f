/*
 * Forwards onUnavailable, onError and onResult unchanged to the delegate supplied when it was
 * created.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

class RelayCallback implements WearResultCallback {
    final WearDataSender owner;
    final WearResultCallback delegate;

    RelayCallback(WearDataSender owner, WearResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onUnavailable() {
        // Because of the null guard, a null delegate is allowed and every event is then ignored.
        if (delegate != null) {
            delegate.onUnavailable();
        }
    }

    @Override
    public void onError(String message) {
        if (delegate != null) {
            delegate.onError(message);
        }
    }

    @Override
    public void onResult(Result rslt) {
        if (delegate != null) {
            delegate.onResult(rslt);
        }
    }
}
