/*
 * Describes a subscription to one journey. It holds the jid, the departure location, time and
 * date, and the arrival location and time. It also holds the monitor flags, hysteresis and service
 * days that HCISubscrCon carries. Only an arrival time is kept, with no arrival date, and every
 * field stays null until its setter runs.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HCISubscrJourney {

    @Expose
    private String jid;
    @Expose
    private HCILocation dLoc;
    @Expose
    private String dTime;
    @Expose
    private String dDate;
    @Expose
    private HCILocation aLoc;
    @Expose
    private String aTime;
    @Expose
    private List<HCISubscrMonitorFlags> monitorFlags;
    @Expose
    private HCISubscrHysteresisCon hysteresis;
    @Expose
    private HCISubscrDays serviceDays;

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * The setter names capitalize the letter after the prefix, so dLoc is set by setDLoc and aLoc
     * by setALoc.
     */
    public void setDLoc(HCILocation dLoc) {
        this.dLoc = dLoc;
    }

    public void setDTime(String dTime) {
        this.dTime = dTime;
    }

    public void setDDate(String dDate) {
        this.dDate = dDate;
    }

    public void setALoc(HCILocation aLoc) {
        this.aLoc = aLoc;
    }

    public void setATime(String aTime) {
        this.aTime = aTime;
    }

    public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
        this.monitorFlags = monitorFlags;
    }

    public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
        this.hysteresis = hysteresis;
    }

    public void setServiceDays(HCISubscrDays serviceDays) {
        this.serviceDays = serviceDays;
    }
}
