/*
 * Forwards each callback event unchanged to a wrapped WearResultCallback, so it can be handed
 * wherever such a callback is expected.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

class BufferedCallback implements WearResultCallback {
    final WearDataSender owner;
    final WearResultCallback delegate;

    BufferedCallback(WearDataSender owner, WearResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onUnavailable() {
        // A null delegate is allowed, and every event is then dropped quietly instead of causing a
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
