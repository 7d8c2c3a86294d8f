/*
 * A journey filter that is only written and sent: a type, a mode and a string value. It has
 * setters but no getters.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIJourneyFilter {

    @Expose
    private HCIJourneyFilterType type;
    @Expose
    private HCIJourneyFilterMode mode;
    @Expose
    private String value;

    public void setType(HCIJourneyFilterType type) {
        this.type = type;
    }

    public void setMode(HCIJourneyFilterMode mode) {
        this.mode = mode;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
