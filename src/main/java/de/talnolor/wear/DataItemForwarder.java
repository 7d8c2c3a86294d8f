/*
 * Hands the DataItemBuffer that WearManager.getDataItem receives from getDataItems on to the
 * caller's WearResultCallback.
 */
package de.talnolor.wear;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataItemBuffer;

class DataItemForwarder implements ResultCallback<DataItemBuffer> {
    final WearManager manager;
    final WearResultCallback callback;

    DataItemForwarder(WearManager manager, WearResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(@NonNull DataItemBuffer result) {
        // getDataItem does not require a callback, so null is tolerated and the buffer is then
        // ignored.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
