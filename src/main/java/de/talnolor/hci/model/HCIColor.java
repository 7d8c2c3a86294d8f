/*
 * Holds a color's alpha, red, green and blue parts for Gson; a part the answer leaves out keeps
 * its initial -1.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIColor {

    @Expose
    private int a = -1;
    @Expose
    private int r = -1;
    @Expose
    private int g = -1;
    @Expose
    private int b = -1;

    public int getA() {
        return a;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }
}
