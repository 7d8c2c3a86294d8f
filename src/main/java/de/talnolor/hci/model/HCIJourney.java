package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;
import java.util.List;

/**
 * A journey: its id, product (index into the common product table), direction, stops, messages and, on a station
 * board, its stop at the board's station.
 */
public class HCIJourney {

    @Expose
    private String jid;
    @Expose
    private String date;
    @Expose
    private int prodX = -1;
    @Expose
    private String dirTxt;
    @Expose
    private List<HCIJourneyStop> stopL = new ArrayList<HCIJourneyStop>();
    @Expose
    private HCIJourneyStop stbStop;
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();

    public String getJid() {
        return jid;
    }

    /** The day the journey starts (yyyyMMdd); its stop times count from it. */
    public String getDate() {
        return date;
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

    public HCIJourneyStop getStbStop() {
        return stbStop;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }
}
