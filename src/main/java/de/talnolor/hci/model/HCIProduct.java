package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A product (line) of the common product table.
 */
public class HCIProduct {

    @Expose
    private String name;
    @Expose
    private String line;
    @Expose
    private String cat;
    @Expose
    private int cls;
    @Expose
    private int icoX = -1;

    public String getName() {
        return name;
    }

    public String getLine() {
        return line;
    }

    public String getCat() {
        return cat;
    }

    /** Bit of the product class. */
    public int getCls() {
        return cls;
    }

    /** Index of the product's icon in the common icon table (icoL), -1 for none. */
    public int getIcoX() {
        return icoX;
    }
}
