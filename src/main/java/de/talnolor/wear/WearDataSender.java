/*
 * Process-wide singleton that pushes take-me-there items, history entries, the home location and
 * the dashboard connection to wear devices as data items, and requests them back by URI. Each send
 * builds a PutDataMapRequest under "/talnolor/" and stamps "system" with the current time, so each
 * put differs from the last item at that path. It then marks the request urgent and hands it to a
 * new WearManager with a callback wrapper that also receives this sender. Requests read "wear:"
 * URIs and ask for every item under a path prefix when the flag is true. getInstance returns null
 * until init has run.
 */
package de.talnolor.wear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;

import com.google.android.gms.wearable.Asset;

import de.talnolor.app.AppConfig;
import de.talnolor.common.R;
import de.talnolor.data.Connection;
import de.talnolor.data.Location;
import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryList;
import de.talnolor.data.takemethere.FavoriteManager;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.utils.TakeMeThereIconProvider;
import de.talnolor.utils.StringUtils;

import java.io.ByteArrayOutputStream;

public class WearDataSender {

    @SuppressLint("StaticFieldLeak")
    private static WearDataSender instance;

    private Context context;
    /**
     * Holds the resource's icon ids when take-me-there is enabled, else an empty array; only the
     * first entry is used, as the id that marks the home location.
     */
    private String[] iconIds;

    private WearDataSender(Context context) {
        this.context = context;
        if (AppConfig.getInstance().isTakeMeThereEnabled()) {
            iconIds = context.getResources().getStringArray(R.array.haf_takemethere_icon_ids);
        } else {
            iconIds = new String[0];
        }
    }

    /**
     * Only the first call creates the instance; later calls keep the first context and ignore ctx.
     */
    public static void init(Context ctx){
        if(instance == null) {
            instance = new WearDataSender(ctx);
        }
    }

    public static WearDataSender getInstance() {
        return instance;
    }

    public void sendTakeMeThere(TakeMeThereItem item, @Nullable WearResultCallback callback) {
        // an item with the first icon id stands for the home location
        if (iconIds != null && iconIds.length > 0) {
            String iconId = item.getIconId();
            if (iconId != null && iconId.equals(iconIds[0])) {
                // Such an item is sent as the home location instead of as a take-me-there data
                // item.
                sendHomeLocation(item.getLocation(), callback);
                return;
            }
        }

        // Only a BitmapDrawable can be sent; any other drawable type ends in the
        // ClassCastException below, before anything is sent.
        Drawable drawable = new TakeMeThereIconProvider(context).getDrawable(item);

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Location loc = item.getLocation();
            String itemName = item.getName();
            // The path is built from the item name, so two items with the same name write the same
            // data item and the later put replaces the earlier one.
            PutDataMapRequest req = PutDataMapRequest.create("/talnolor/takemethere/" + item.getName());
            DataMap data = req.getDataMap();
            data.putLong("system", System.currentTimeMillis());
            data.putString("item_name", itemName);
            data.putInt("item_pos", item.getPosition());
            // Location fields are written only when the item has a location, and the asset only
            // when the bitmap is not null.
            if (loc != null) {
                data.putString("location_name", loc.getName());
                data.putByteArray("location", loc.toBytes());
            }
            if (bitmap != null) {
                data.putAsset("item_bitmap", bitmapToAsset(bitmap));
            }
            req.setUrgent();
            WearManager manager = new WearManager(context);
            manager.sendDataItem(req, new ForwardingCallback(this, callback));
        } else {
            throw new ClassCastException("Expected BitmapDrawable for TakeMeThereItem");
        }
    }

    /**
     * itemId decides whether the home location is requested; otherwise takeMeThereId names the
     * single item that is read, with the prefix flag false.
     */
    public void sendTakeMeThereId(String takeMeThereId, String itemId,
            @Nullable WearResultCallback callback) {
        if (iconIds != null && iconIds.length > 0 && itemId != null && itemId.equals(iconIds[0])) {
            requestHomeLocation(callback);
        } else {
            WearManager manager = new WearManager(context);
            manager.getDataItem(
                    new Uri.Builder().scheme("wear").path("/talnolor/takemethere/" + takeMeThereId)
                            .build(), false,
                    new ProxyCallback(this, callback)
            );
        }
    }

    /**
     * The prefix flag is true, so every item under "/talnolor/takemethere" is requested in one
     * call.
     */
    public void requestTakeMeThere(@Nullable WearResultCallback callback) {
        WearManager manager = new WearManager(context);
        manager.getDataItem(
                new Uri.Builder().scheme("wear").path("/talnolor/takemethere").build(),
                true,
                new RelayCallback(this, callback)
        );
    }

    /**
     * Sends each favorite as its own data item, handing the same callback to every send; nothing
     * is sent when FavoriteManager has no instance.
     */
    public void sendAllTakeMeThere(@Nullable WearResultCallback callback) {
        FavoriteManager favMan = FavoriteManager.getInstance();
        if (favMan != null) {
            for (int i = 0; i < favMan.size(); i++) {
                sendTakeMeThere(favMan.get(i), callback);
            }
        }
    }

    /**
     * Encodes the bitmap as PNG, which is lossless and ignores the quality value of 100, and wraps
     * the bytes in an Asset for the data map.
     */
    private Asset bitmapToAsset(Bitmap b) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return Asset.createFromBytes(bos.toByteArray());
    }

    public void sendHistoryItem(HistoryEntry entry, @Nullable WearResultCallback callback) {
        // The entry must have a location, since its name is read at once and names both the item
        // and its path.
        Location loc = entry.getLocation();
        String itemName = loc.getName();
        PutDataMapRequest req = PutDataMapRequest.create("/talnolor/history/" + loc
                .getName());
        DataMap data = req.getDataMap();
        data.putLong("system", System.currentTimeMillis());
        data.putString("item_name", itemName);
        // The position is stored reversed against 100000, so position 3 becomes 99997 and later
        // positions get smaller values.
        data.putInt("item_pos", 100000 - entry.getPosition());
        data.putByteArray("location", loc.toBytes());
        req.setUrgent();
        WearManager manager = new WearManager(context);
        manager.sendDataItem(
                req,
                new WrapperCallback(this, callback)
        );
    }

    public void requestHistoryItem(String itemId, @Nullable WearResultCallback callback) {
        WearManager manager = new WearManager(context);
        manager.getDataItem(
                new Uri.Builder().scheme("wear").path("/talnolor/history/" + itemId).build(),
                false,
                new ChainedCallback(this, callback)
        );
    }

    /**
     * Only entries whose isSyncable() is true are sent, each as its own data item; the list's
     * elements are cast to HistoryEntry.
     */
    public void sendAllHistory(@Nullable WearResultCallback callback) {
        HistoryList histMan = de.talnolor.data.history.FavoriteManager.getHistory();
        for (int i = 0; i < histMan.size(); i++) {
            HistoryEntry entry = (HistoryEntry) histMan.get(i);
            if (entry.isSyncable()) {
                sendHistoryItem(entry, callback);
            }
        }
    }

    /**
     * Requests every item under "/talnolor/history" at once, where requestHistoryItem reads a
     * single id.
     */
    public void requestHistory(@Nullable WearResultCallback callback) {
        WearManager manager = new WearManager(context);
        manager.getDataItem(
                new Uri.Builder().scheme("wear").path("/talnolor/history").build(),
                true,
                new ScopedCallback(this, callback)
        );
    }

    /**
     * Written to one fixed path, so each call replaces the previous home location item.
     */
    public void sendHomeLocation(Location location, @Nullable WearResultCallback callback) {
        PutDataMapRequest req = PutDataMapRequest.create("/talnolor/home_loc");
        DataMap data = req.getDataMap();
        data.putLong("system", System.currentTimeMillis());
        data.putByteArray("homelocbytes", location.toBytes());
        data.putString("homelocname", location.getName());
        req.setUrgent();
        WearManager manager = new WearManager(context);
        manager.sendDataItem(
                req,
                new GuardedCallback(this, callback)
        );
    }

    public void requestHomeLocation(@Nullable WearResultCallback callback) {
        WearManager manager = new WearManager(context);
        manager.getDataItem(
                new Uri.Builder().scheme("wear").path("/talnolor/home_loc").build(),
                false,
                new BufferedCallback(this, callback)
        );
    }

    /**
     * The connection is serialised to JSON and stored as bytes under "dashboard_connection" at the
     * phone-side path, the same key WearCommunicationListener reads from the wear-side path.
     */
    public void sendDashboardConnection(@NonNull Connection connection,
            @Nullable WearResultCallback callback) {
        PutDataMapRequest req = PutDataMapRequest.create("/talnolor/dashboard/connection_phone");
        DataMap data = req.getDataMap();
        data.putByteArray("dashboard_connection",
                StringUtils.stringToBytes(ConnectionJsonConverter.toJson(connection))
        );
        req.setUrgent();
        data.putLong("system", System.currentTimeMillis());
        WearManager manager = new WearManager(context);
        manager.sendDataItem(
                req,
                new TracingCallback(this, callback)
        );
    }

    public void clearDashboardConnection(@Nullable WearResultCallback callback) {
        PutDataMapRequest req = PutDataMapRequest.create("/talnolor/dashboard/connection_phone");
        DataMap data = req.getDataMap();
        data.putLong("system", System.currentTimeMillis());
        // Clearing writes the same path and key with a null byte array rather than deleting the
        // item; the fresh timestamp still makes the put a change.
        data.putByteArray("dashboard_connection", (byte[]) null);
        req.setUrgent();
        WearManager manager = new WearManager(context);
        manager.sendDataItem(
                req,
                new DelegatingCallback(this, callback)
        );
    }

    /**
     * Each call starts a new thread running a WearSyncTask; repeated calls are not merged.
     */
    public static void startBackgroundTask() {
        new Thread(new WearSyncTask()).start();
    }
}
