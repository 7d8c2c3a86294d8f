package de.talnolor.maps.livemap;

import android.content.Context;

import de.talnolor.data.DateTime;
import de.talnolor.data.Journey2;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.pojo.LiveMapProduct;

/**
 * The live-map layer of a map: its configuration with the vehicle products, and the time it
 * shows (null: now).
 */
public class LiveMapRepository {
    private final Context context;
    private LiveMap config;
    private DateTime time;

    public LiveMapRepository(Context context) {
        this.context = context;
    }

    public void setConfig(LiveMap config) {
        this.config = config;
    }

    /**
     * The live-map configuration in use, or null when none is set.
     */
    public LiveMap getSelectedProduct() {
        return config;
    }

    /**
     * The enabled product whose id is the journey's product code, or null.
     */
    public LiveMapProduct getLiveMapProduct(Journey2 journey) {
        if (config == null || journey == null) {
            return null;
        }
        for (LiveMapProduct product : config.getProducts()) {
            if (product.getEnabled() && product.getId() != null && product.getId().equals(journey.getProductCode())) {
                return product;
            }
        }
        return null;
    }

    /**
     * The product's icon: the drawable named by its icon key (its "without realtime" key unless
     * the journey is shown with real time; the secondary key when selected).
     */
    public IconInfo createIconInfo(LiveMapProduct product, Journey2 journey, boolean selected, boolean withoutRealtime) {
        String key = selected && product.getIconSecondaryKey() != null ? product.getIconSecondaryKey()
                : withoutRealtime && product.getIconWithoutRTKey() != null ? product.getIconWithoutRTKey()
                : product.getIconKey();
        int resId = key == null ? 0 : context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        return new IconInfo(resId);
    }

    public void setTime(DateTime time) {
        this.time = time;
    }
}
