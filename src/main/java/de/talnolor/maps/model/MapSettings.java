package de.talnolor.maps.model;

import android.content.Context;

import com.google.gson.Gson;

import de.talnolor.android.arriva.R;
import de.talnolor.maps.pojo.Map;
import de.talnolor.maps.pojo.MobilityMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The configuration of a map screen: the map (with its modes) and its mobility map (layers and
 * quick selections).
 */
public class MapSettings {
    private Map map = new Map();
    private MobilityMap config = new MobilityMap();

    public MapSettings() {
    }

    /**
     * The map configuration that the app ships (res/raw/haf_map_config.json).
     */
    public MapSettings(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.haf_map_config)) {
            set(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        } catch (IOException e) {
            // no configuration: the plain map
        }
    }

    public Map getMap() {
        return map;
    }

    public MobilityMap getConfig() {
        return config;
    }

    public void set(Map map) {
        this.map = map;
        if (map.getMobilitymap() != null) {
            config = map.getMobilitymap();
        }
    }
}
