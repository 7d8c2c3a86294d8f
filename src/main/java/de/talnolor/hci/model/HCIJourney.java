package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;
import java.util.List;

/**
 * The journey of a section: its id, product (index into the common product table), direction and stops.
 */
public class HCIJourney {

    @Expose
    private String jid;
    @Expose
    private int prodX = -1;
    @Expose
    private String dirTxt;
    @Expose
    private List<HCIJourneyStop> stopL = new ArrayList<HCIJourneyStop>();

    public String getJid() {
        return jid;
    }

    public int getProdX() {
        return prodX;
    }

    public String getDirTxt() {
        return dirTxt;
    }

    public List<HCIJourneyStop> getStopL() {
        return stopL;
    }
}
