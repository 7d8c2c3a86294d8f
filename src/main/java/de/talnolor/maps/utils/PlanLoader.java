/*
 * Builds the shared list of offline plans from three sources: entries listed by the plan server,
 * tile packages bundled in the assets and tile packages already in the app's tile folder. load
 * fetches the server list on its own thread and then rescans, while getPlans scans lazily without
 * it, so plans found that way have no type or download URL. Both write the static list while
 * holding the class monitor.
 */
package de.talnolor.maps.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.talnolor.app.AppSettings;
import de.talnolor.data.callback.SearchCallback;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.maps.model.OfflinePlan;
import de.talnolor.push.TalnolorConnection;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Finds the plans: those the plan server lists (NETWORKMAP_PLANS_URL: name, type, title and the
 * URL of each plan's tile package), the tile packages bundled under assets "tiles/" and those
 * already in the app's tile folder.
 */
public class PlanLoader {
    /**
     * Null until the first scan; read and replaced only while holding the PlanLoader class
     * monitor, and always an unmodifiable list.
     */
    private static List<OfflinePlan> plans;

    /**
     * Fetches the plan list in the background; the callback hears the outcome there. A list that
     * cannot be fetched leaves the plans on the device.
     */
    public static void load(final Context context, final SearchCallback callback, final boolean reload) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = AppSettings.getInstance().getString("NETWORKMAP_PLANS_URL", null);
                List<String[]> listed = new ArrayList<>();
                boolean fetched = false;
                try {
                    // Each plan's url is resolved against the list URL, so relative paths work; a
                    // missing field or bad JSON throws, keeping the entries parsed before it.
                    for (JsonElement element : JsonParser.parseString(new TalnolorConnection().request(url)).getAsJsonArray()) {
                        JsonObject plan = element.getAsJsonObject();
                        listed.add(new String[]{plan.get("name").getAsString(), plan.get("type").getAsString(), plan.get("title").getAsString(),
                                new URL(new URL(url), plan.get("url").getAsString()).toString()});
                    }
                    fetched = true;
                } catch (Exception e) {
                    // no server or no list: the plans on the device
                }
                synchronized (PlanLoader.class) {
                    // Without reload an existing list is kept, so a freshly fetched server list is
                    // then not used.
                    if (reload || plans == null) {
                        plans = scan(context, listed);
                    }
                }
                // The callback runs on this background thread, and onError reports only that the
                // server list was not fetched.
                if (fetched) {
                    callback.onComplete();
                } else {
                    callback.onError(new RequestError(RequestErrorCode.UNKNOWN, null));
                }
            }
        }).start();
    }

    public static synchronized List<OfflinePlan> getPlans(Context context) {
        if (plans == null) {
            plans = scan(context, new ArrayList<String[]>());
        }
        return plans;
    }

    private static List<OfflinePlan> scan(Context context, List<String[]> listed) {
        // Null when external storage is not available; then only bundled and listed plans are
        // found.
        File directory = context.getExternalFilesDir("tiles");
        TreeSet<String> bundled = new TreeSet<>();
        TreeSet<String> names = new TreeSet<>();
        Map<String, String[]> offered = new HashMap<>();
        for (String[] plan : listed) {
            // A name listed twice keeps its last entry.
            offered.put(plan[0], plan);
        }
        try {
            String[] assets = context.getAssets().list("tiles");
            if (assets != null) {
                for (String asset : assets) {
                    if (asset.endsWith(".zip")) {
                        bundled.add(asset.substring(0, asset.length() - 4));
                    }
                }
            }
        } catch (IOException ignored) {
            // no bundled plans
        }
        // The TreeSet merges the three sources without duplicates and in name order.
        names.addAll(bundled);
        names.addAll(offered.keySet());
        File[] files = directory != null ? directory.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".zip")) {
                    names.add(file.getName().substring(0, file.getName().length() - 4));
                }
            }
        }
        List<OfflinePlan> result = new ArrayList<>();
        for (String name : names) {
            String[] plan = offered.get(name);
            // Plans the server does not list get no type or URL and a title from their name, e.g.
            // "city_north" becomes "city north".
            result.add(new OfflinePlan(name, plan != null ? plan[1] : null, plan != null ? plan[2] : name.replace('_', ' '),
                    plan != null ? plan[3] : null, bundled.contains(name), directory));
        }
        return Collections.unmodifiableList(result);
    }
}
