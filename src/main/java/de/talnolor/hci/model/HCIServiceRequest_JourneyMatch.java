package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A search for trains by their number or name (input) that run on a date around a time, optionally through a
 * station, with journey filters (e.g. UIC: the countries the trains run in).
 */
public class HCIServiceRequest_JourneyMatch extends HCIServiceRequest {

    @Expose
    private String input;
    @Expose
    private String date;
    @Expose
    private String time;
    @Expose
    private HCILocation stbLoc;
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    public void setInput(String input) {
        this.input = input;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setStbLoc(HCILocation stbLoc) {
        this.stbLoc = stbLoc;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }
}
