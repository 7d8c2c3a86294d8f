/*
 * Holds the settings of a subscription to one connection given by its ctxRecon string: which
 * changes to report as monitor flags, the hysteresis settings and the service days. The class has
 * only setters, so code fills it and reads it back only in serialized form.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HCISubscrCon {

    @Expose
    private String ctxRecon;
    @Expose
    private List<HCISubscrMonitorFlags> monitorFlags;
    @Expose
    private HCISubscrHysteresisCon hysteresis;
    @Expose
    private HCISubscrDays serviceDays;

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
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
