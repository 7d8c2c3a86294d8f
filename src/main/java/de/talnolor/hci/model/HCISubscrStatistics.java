package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HCISubscrStatistics {

    @Expose
    private String regExtId;
    @Expose
    private List<HCISubscrMonitorFlags> monitorFlags;

    public void setRegExtId(String regExtId) {
        this.regExtId = regExtId;
    }

    public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
        this.monitorFlags = monitorFlags;
    }
}
