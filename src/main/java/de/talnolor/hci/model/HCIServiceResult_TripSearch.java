package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * The res of a TripSearch or Reconstruction frame: the connections found and their common tables.
 */
public class HCIServiceResult_TripSearch {

    @Expose
    private HCICommon common;
    @Expose
    private List<HCIConnection> outConL;
    @Expose
    private String fpB;
    @Expose
    private String fpE;

    public HCICommon getCommon() {
        return common;
    }

    public List<HCIConnection> getOutConL() {
        return outConL;
    }

    /** First and last day (yyyyMMdd) of the timetable period that the service days count from. */
    public String getFpB() {
        return fpB;
    }

    public String getFpE() {
        return fpE;
    }
}
