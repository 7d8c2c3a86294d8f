package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

/**
 * Receives the operation's result, in addition to the unavailable and error outcomes of the
 * listener.
 */
public interface WearResultCallback extends WearCallback {

    /**
     * This method will be called when a result of the operation is received
     *
     * @param result the received result of the operation.
     */
    public void onResult(Result result);

}
