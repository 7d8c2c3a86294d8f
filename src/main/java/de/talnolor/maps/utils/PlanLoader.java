package de.talnolor.maps.utils;

import android.content.Context;

import de.talnolor.data.callback.SearchCallback;
import de.talnolor.maps.model.OfflinePlan;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * Finds the plans: the tile packages bundled under assets "tiles/" and those already in the app's
 * tile folder.
 */
public class PlanLoader {
    private static List<OfflinePlan> plans;

    public static void load(Context context, SearchCallback callback, boolean reload) {
        synchronized (PlanLoader.class) {
            if (reload || plans == null) {
                plans = scan(context);
            }
        }
        callback.onComplete();
    }

    public static synchronized List<OfflinePlan> getPlans(Context context) {
        if (plans == null) {
            plans = scan(context);
        }
        return plans;
    }

    private static List<OfflinePlan> scan(Context context) {
        File directory = context.getExternalFilesDir("tiles");
        TreeSet<String> bundled = new TreeSet<>();
        TreeSet<String> names = new TreeSet<>();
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
        names.addAll(bundled);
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
            result.add(new OfflinePlan(name, name.replace('_', ' '), null, bundled.contains(name), directory));
        }
        return Collections.unmodifiableList(result);
    }
}
