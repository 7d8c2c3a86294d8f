/*
 * Relays onUnavailable, onError and onResult one to one to the delegate given at construction, and
 * adds no behaviour of its own.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

class ChainedCallback implements WearResultCallback {
    final WearDataSender owner;
    final WearResultCallback delegate;

    ChainedCallback(WearDataSender owner, WearResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onUnavailable() {
        // Each of the three methods checks for null separately, so a wrapper built without a
        // delegate swallows all events.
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
