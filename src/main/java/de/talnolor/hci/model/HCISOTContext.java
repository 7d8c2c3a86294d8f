/*
 * Holds a location mode and a name, plus three location indexes (the LocX fields) into the common
 * location table.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCISOTContext {

    /**
     * One of the four HCISOTLocationMode values, or null when it is not sent.
     */
    @Expose
    private HCISOTLocationMode locMode;
    @Expose
    private String tName;
    /**
     * Like the other two indexes, it stays -1 when absent, so entry 0 is not mistaken for a
     * missing value.
     */
    @Expose
    private int pLocX = -1;
    @Expose
    private int cnLocX = -1;
    @Expose
    private int ctLocX = -1;

    public HCISOTLocationMode getLocMode() {
        return locMode;
    }

    public String getTName() {
        return tName;
    }

    public int getPLocX() {
        return pLocX;
    }

    public int getCnLocX() {
        return cnLocX;
    }

    public int getCtLocX() {
        return ctLocX;
    }
}
