/*
 * Passes the DataItemResult of the putDataItem call in WearManager.sendDataItem on to the caller's
 * callback.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;

class DataResultForwarder implements ResultCallback<DataApi.DataItemResult> {
    final WearManager manager;
    final WearResultCallback callback;

    DataResultForwarder(WearManager manager, WearResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(DataApi.DataItemResult result) {
        // sendDataItem does not demand a callback, so null is accepted and the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
