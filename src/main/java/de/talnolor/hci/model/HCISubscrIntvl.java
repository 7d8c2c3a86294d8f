/*
 * Holds the monitor flags and hysteresis of a subscription. This is the same pair HCISubscrCon
 * carries, without the ctxRecon string and the service days.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HCISubscrIntvl {

    @Expose
    private List<HCISubscrMonitorFlags> monitorFlags;
    @Expose
    private HCISubscrHysteresisCon hysteresis;

    public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
        this.monitorFlags = monitorFlags;
    }

    public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
        this.hysteresis = hysteresis;
    }
}
