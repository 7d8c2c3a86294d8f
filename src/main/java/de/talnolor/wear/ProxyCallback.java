/*
 * Hands each callback event to the wrapped WearResultCallback exactly as received, adding no
 * behaviour of its own.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

class ProxyCallback implements WearResultCallback {
    final WearDataSender owner;
    final WearResultCallback delegate;

    ProxyCallback(WearDataSender owner, WearResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onUnavailable() {
        // Each method checks for a null delegate separately, so one built without a delegate drops
        // every event.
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
