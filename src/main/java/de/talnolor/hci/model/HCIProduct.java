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
}
