package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * One fare: its name and description, its price in hundredths of the currency, and the shop context a ticket
 * for it is bought with.
 */
public class HCIFare {

    @Expose
    private String name;
    @Expose
    private String desc;
    @Expose
    private int prc = -1;
    @Expose
    private String cur;
    @Expose
    private String shpCtx;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getPrc() {
        return prc;
    }

    public String getCur() {
        return cur;
    }

    public String getShpCtx() {
        return shpCtx;
    }
}
