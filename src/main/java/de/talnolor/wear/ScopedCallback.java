/*
 * Forwards every WearCallback event as it is to the wrapped WearResultCallback and keeps no state
 * besides its two references.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

class ScopedCallback implements WearResultCallback {
    final WearDataSender owner;
    final WearResultCallback delegate;

    ScopedCallback(WearDataSender owner, WearResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onUnavailable() {
        // If the delegate is null, each event is discarded instead of raising a
        // NullPointerException.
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
