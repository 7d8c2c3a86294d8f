/*
 * Wraps an optional callback for the config send in WearUtils.sendConfig. On a result it stores
 * the current app version code under "lastsyncversion", which needsConfigSync later compares
 * against. In every case it forwards to the wrapped callback when one is given.
 */
package de.talnolor.wear;

import android.util.Log;

import com.google.android.gms.common.api.Result;

import de.talnolor.storage.PreferenceManager;
import de.talnolor.utils.AndroidUtils;

final class ConfigSyncCallback implements WearResultCallback {
    final WearResultCallback callback;

    ConfigSyncCallback(WearResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        PreferenceManager.getStore("WearUtils")
                .put("lastsyncversion", AndroidUtils.getVersionCode() + "");
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onUnavailable() {
        // Failures are logged only in debug builds; release builds just pass them on.
        if (AndroidUtils.isDebugBuild()) {
            Log.e("WearUtils", "Tried sending config to wear. Wear is not available");
        }
        if (callback != null) {
            callback.onUnavailable();
        }
    }

    @Override
    public void onError(String msg) {
        if (AndroidUtils.isDebugBuild()) {
            Log.e("WearUtils", "Error sending config to wear: " + msg);
        }
        if (callback != null) {
            callback.onError(msg);
        }
    }
}
