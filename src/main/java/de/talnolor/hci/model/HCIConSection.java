package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A section of a connection: type JNY (a journey, with jny) or WALK (with its way, gis).
 */
public class HCIConSection {

    @Expose
    private String type;
    @Expose
    private HCIJourneyStop dep;
    @Expose
    private HCIJourneyStop arr;
    @Expose
    private HCIJourney jny;
    @Expose
    private HCIGis gis;

    public String getType() {
        return type;
    }

    public HCIJourneyStop getDep() {
        return dep;
    }

    public HCIJourneyStop getArr() {
        return arr;
    }

    public HCIJourney getJny() {
        return jny;
    }

    public HCIGis getGis() {
        return gis;
    }
}
