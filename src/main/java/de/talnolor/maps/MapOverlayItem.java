/*
 * Bundles a Journey2 with what is needed to draw it on the map: normal and selected bitmaps with
 * their resource ids, a highlight icon, a style number, a mutable state and a LiveMapProduct.
 */
package de.talnolor.maps;

import android.graphics.Bitmap;

import de.talnolor.data.Journey2;
import de.talnolor.maps.pojo.LiveMapProduct;

public class MapOverlayItem {
    private Journey2 item;
    private int iconId;
    private Bitmap icon;
    private int selectedIconId;
    private Bitmap selectedIcon;
    private int state;
    private LiveMapProduct product;
    /**
     * No setter exists for this value, so every overlay item reports a draw order of 2503.
     */
    private float zOrder = 2503f;
    private final int style;
    private final Bitmap highlightIcon;

    public MapOverlayItem(Journey2 item, int iconId, Bitmap icon, int selectedIconId, Bitmap selectedIcon, int style, Bitmap highlightIcon,
                          int state, LiveMapProduct product) {
        setItem(item);
        this.iconId = iconId;
        this.icon = icon;
        this.selectedIconId = selectedIconId;
        this.selectedIcon = selectedIcon;
        this.style = style;
        this.highlightIcon = highlightIcon;
        this.state = state;
        this.product = product;
    }

    public Journey2 getItem() {
        return item;
    }

    public void setItem(Journey2 item) {
        this.item = item;
    }

    public int getIconId() {
        return iconId;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getSelectedIconId() {
        return selectedIconId;
    }

    public Bitmap getSelectedIcon() {
        return selectedIcon;
    }

    public int getState() {
        return state;
    }

    /**
     * Apart from the journey itself, state is the only value that can change after construction.
     */
    public void setState(int state) {
        this.state = state;
    }

    public LiveMapProduct getProduct() {
        return product;
    }

    public float getZOrder() {
        return zOrder;
    }
}
