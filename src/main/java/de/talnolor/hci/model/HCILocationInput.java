package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * What a location match looks for: a location (usually just its name as typed) and the most
 * matches wanted.
 */
public class HCILocationInput {

    @Expose
    private HCILocation loc;
    @Expose
    private Integer maxLoc;

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    public void setMaxLoc(Integer maxLoc) {
        this.maxLoc = maxLoc;
    }
}
