/*
 * Relays each callback event unchanged to the wrapped WearResultCallback, so a caller's handler
 * can be passed on through this type.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

class WrapperCallback implements WearResultCallback {
    final WearDataSender owner;
    final WearResultCallback delegate;

    WrapperCallback(WearDataSender owner, WearResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onUnavailable() {
        // Each method checks the delegate for null, so a wrapper created without one silently
        // ignores all events.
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
