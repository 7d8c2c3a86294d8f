/*
 * One channel option: a type with a string value. Both can be set but not read.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCISubscrChannelOption {

    @Expose
    private HCISubscrChannelOptionType type;
    @Expose
    private String value;

    public void setType(HCISubscrChannelOptionType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
