package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of fares that each cover the whole connection, with its description (e.g. the zones).
 */
public class HCIFareSet {

    @Expose
    private String desc;
    @Expose
    private List<HCIFare> fareL = new ArrayList<>();

    public String getDesc() {
        return desc;
    }

    public List<HCIFare> getFareL() {
        return fareL;
    }
}
