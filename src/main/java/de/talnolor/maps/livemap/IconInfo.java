package de.talnolor.maps.livemap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The icon of a live-map vehicle: a resource, a bitmap or a drawable (the first one set wins).
 */
public class IconInfo {
    public int iconResId;
    public Bitmap bitmap;
    public Drawable drawable;

    public IconInfo(int iconResId) {
        this.iconResId = iconResId;
    }
}
