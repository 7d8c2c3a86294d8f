/*
 * The body of a StationBoard frame. It asks for the journeys at stbLoc, departing or arriving
 * according to type, from a date and time onward. It can be narrowed by duration, a maximum count,
 * a direction location and journey filters.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HCIServiceRequest_StationBoard extends HCIServiceRequest {

    @Expose
    private String date;
    @Expose
    private String time;
    /**
     * dur, maxJny and stbFltrEquiv are boxed types, so they stay null until set. Gson leaves null
     * fields out of the JSON by default, which lets a request omit them.
     */
    @Expose
    private Integer dur;
    @Expose
    private Integer maxJny;
    @Expose
    private HCIStationBoardType type;
    @Expose
    private HCILocation stbLoc;
    @Expose
    private HCILocation dirLoc;
    @Expose
    private List<HCIJourneyFilter> jnyFltrL;
    @Expose
    private Boolean stbFltrEquiv;

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public void setMaxJny(Integer maxJny) {
        this.maxJny = maxJny;
    }

    public void setType(HCIStationBoardType type) {
        this.type = type;
    }

    public void setStbLoc(HCILocation stbLoc) {
        this.stbLoc = stbLoc;
    }

    public void setDirLoc(HCILocation dirLoc) {
        this.dirLoc = dirLoc;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setStbFltrEquiv(Boolean stbFltrEquiv) {
        this.stbFltrEquiv = stbFltrEquiv;
    }
}
