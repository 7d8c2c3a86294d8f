package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * The way of a walk or individual section: its length in metres.
 */
public class HCIGis {

    @Expose
    private int dist;

    public int getDist() {
        return dist;
    }
}
