/*
 * Relays each callback event unchanged to the wrapped WearResultCallback, so it can sit wherever
 * that interface is expected.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

class GuardedCallback implements WearResultCallback {
    final WearDataSender owner;
    final WearResultCallback delegate;

    GuardedCallback(WearDataSender owner, WearResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onUnavailable() {
        // The null checks make a missing delegate safe to pass, and events are then simply
        // discarded.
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
