/*
 * Pairs an Integer regExtId with the monitor flags of a subscription; both stay null until set.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HCISubscrStatistics {

    @Expose
    private Integer regExtId;
    @Expose
    private List<HCISubscrMonitorFlags> monitorFlags;

    public void setRegExtId(Integer regExtId) {
        this.regExtId = regExtId;
    }

    public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
        this.monitorFlags = monitorFlags;
    }
}
