/*
 * Holds one map pin: its location, a position index, the pin type and a bitmap icon. It also holds
 * a drawing z-index that starts at 1009 and can be changed through a chaining setter.
 */
package de.talnolor.maps;

import android.graphics.Bitmap;

import de.talnolor.data.Location;

public class MapItem {
    private Location location;
    private int index;
    private Bitmap icon;
    private MapPinType type;
    private float zIndex = 1009f;

    public MapItem(Location location, int index, MapPinType type, Bitmap icon) {
        this.location = location;
        this.index = index;
        this.type = type;
        this.icon = icon;
    }

    public MapItem(Location location, Bitmap icon, MapPinType type) {
        // Items built without an index get index 0.
        this(location, 0, type, icon);
    }

    public Location getLocation() {
        return location;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public MapPinType getType() {
        return type;
    }

    public float getZIndex() {
        return zIndex;
    }

    public MapItem setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * The name of the item's location, as a list title.
     */
    public String getTitle() {
        return location.getName();
    }
}
