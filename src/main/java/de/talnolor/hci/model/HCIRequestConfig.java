/*
 * The per-frame config. It carries only the real-time mode and can be set but not read.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIRequestConfig {

    @Expose
    private HCIRTMode rtMode;

    public void setRtMode(HCIRTMode rtMode) {
        this.rtMode = rtMode;
    }
}
