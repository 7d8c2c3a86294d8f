// Stand-in for Play services' com.google.android.gms.common.api.PendingResult. In this stand-in
// every call is done when it returns, so the callback runs at once on the calling thread.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
