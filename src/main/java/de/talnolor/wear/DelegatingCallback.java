/*
 * Forwards each WearCallback event unchanged to the wrapped WearResultCallback, which lets a
 * caller's callback be passed along as is.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

class DelegatingCallback implements WearResultCallback {
    final WearDataSender owner;
    final WearResultCallback delegate;

    DelegatingCallback(WearDataSender owner, WearResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onUnavailable() {
        // A missing delegate is allowed, and each event then has no effect instead of throwing.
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
