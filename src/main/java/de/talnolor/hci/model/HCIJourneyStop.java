package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A stop of a connection or journey: index into the common location table, planned (S) and real-time (R) times as [DD]HHMMSS, planned platforms, cancellations.
 */
public class HCIJourneyStop {

    @Expose
    private int locX = -1;
    @Expose
    private String aTimeS;
    @Expose
    private String dTimeS;
    @Expose
    private String aTimeR;
    @Expose
    private String dTimeR;
    @Expose
    private String aPlatfS;
    @Expose
    private String dPlatfS;
    @Expose
    private boolean aCncl;
    @Expose
    private boolean dCncl;

    public int getLocX() {
        return locX;
    }

    public String getATimeS() {
        return aTimeS;
    }

    public String getDTimeS() {
        return dTimeS;
    }

    public String getATimeR() {
        return aTimeR;
    }

    public String getDTimeR() {
        return dTimeR;
    }

    public String getAPlatfS() {
        return aPlatfS;
    }

    public String getDPlatfS() {
        return dPlatfS;
    }

    public boolean getACncl() {
        return aCncl;
    }

    public boolean getDCncl() {
        return dCncl;
    }
}
