package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * What a location match looks for: a location, usually just its name as typed.
 */
public class HCILocationInput {

    @Expose
    private HCILocation loc;

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }
}
