package de.talnolor.wear;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.PutDataMapRequest;

import de.talnolor.app.AppSettings;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.AndroidUtils;

/**
 * Helper methods for the communication with wear devices.
 */
public class WearUtils {

    public static boolean syncEnabled = false;

    /**
     * Will send a request to sync the current app wide configuration to the wear.
     * Will remember that the sync was performed for the current app version if successful
     *
     * @param context  any context to create a WearManger
     * @param callback An optional callback notified about the outcome of the send
     */
    public static void sendConfig(@NonNull Context context, @Nullable WearResultCallback callback) {
        PutDataMapRequest req = PutDataMapRequest.create("/talnolor/config/update");
        // The timestamp makes each request's content differ, even when the config bytes are
        // unchanged.
        req.getDataMap().putByteArray("configbytes", AppSettings.getInstance().getConfigBytes());
        req.getDataMap().putLong("system", System.currentTimeMillis());
        req.setUrgent();
        // ConfigSyncCallback records the version only when a result arrives. Unavailable or failed
        // sends are therefore reported as due again by needsConfigSync.
        new WearManager(context).sendDataItem(req, new ConfigSyncCallback(callback));
    }

    /**
     * Returns if the last config of the wear may will need to be updated or not on a differential
     * version basis
     *
     * @param context any context
     * @return true if it need to update
     */
    public static boolean needsConfigSync(@NonNull Context context) {
        boolean updateDevices = true;

        // Debug builds always resync. Release builds resync when no version is stored or the
        // stored one differs from the current version.
        if (!AndroidUtils.isDebugBuild()) {
            PreferenceStore pr = PreferenceManager.getStore("WearUtils");

            if (pr.contains("lastsyncversion")) {
                // ConfigSyncCallback writes this value as a decimal version code. Any other text
                // makes parseInt throw.
                updateDevices = Integer.parseInt(pr.get("lastsyncversion"))
                        != AndroidUtils.getVersionCode();
            }
        }

        return updateDevices;
    }

    /**
     * Opens the input stream of the given DataEvent and hands it to a {@link ChannelReader}
     *
     * @param context    any context to create a WearManager
     * @param dataEvent  the dataEvent to handle
     * @param resListner not used
     */
    public static void handleDataEvent(@NonNull Context context, Channel dataEvent,
            @Nullable WearResultCallback resListner) {
        WearManager manager = new WearManager(context);
        manager.openInputStream(
                dataEvent,
                new ChannelReader(context, manager, dataEvent)
        );
    }

    /**
     * convenient method to check whether a wear node is available or not
     *
     * @param context  any context to create a WearManger
     * @param listener a connectionStateListener notified about the found wear nodes
     */
    public static void fetchWearDevice(@NonNull Context context,
            @Nullable ConnectionStateListener listener) {
        WearManager manager = new WearManager(context);
        manager.getCapabilityNodes(
                "wear_device",
                new NodeSyncListener(listener)
        );
    }
}
