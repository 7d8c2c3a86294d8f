package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The fares of a connection: fare sets, each with its fares.
 */
public class HCITariffResult {

    @Expose
    private List<HCIFareSet> fareSetL = new ArrayList<>();

    public List<HCIFareSet> getFareSetL() {
        return fareSetL;
    }
}
