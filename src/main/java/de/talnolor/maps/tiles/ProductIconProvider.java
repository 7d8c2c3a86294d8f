package de.talnolor.maps.tiles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.maps.pojo.LiveMapProduct;

import java.util.List;

/**
 * The filter icons of the live-map products: the drawable named by a product's filter icon key,
 * else by its icon key.
 */
public class ProductIconProvider {
    private final Context context;

    public ProductIconProvider(Context context, List<LiveMapProduct> products) {
        this.context = context;
    }

    public Drawable getIcon(LiveMapProduct product) {
        String key = product.getIconFilterKey() != null ? product.getIconFilterKey() : product.getIconKey();
        int id = key == null ? 0 : context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        return id != 0 ? ContextCompat.getDrawable(context, id) : null;
    }
}
