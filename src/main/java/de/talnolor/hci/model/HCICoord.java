package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A WGS84 coordinate in micro degrees: x longitude, y latitude.
 */
public class HCICoord {

    @Expose
    private int x;
    @Expose
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
