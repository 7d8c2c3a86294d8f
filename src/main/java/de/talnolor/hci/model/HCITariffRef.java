package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A reference to one fare of the tariff result (fare set and fare index), e.g. the fares to show in the overview.
 */
public class HCITariffRef {

    @Expose
    private int fareSetX = -1;
    @Expose
    private int fareX = -1;

    public int getFareSetX() {
        return fareSetX;
    }

    public int getFareX() {
        return fareX;
    }
}
