/*
 * A notification channel with a type, an address and a list of options. The address and options
 * can be read back, but the type can only be set.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;
import java.util.List;

public class HCISubscrChannel {

    @Expose
    private HCISubscrChannelType type;
    @Expose
    private String address;
    /**
     * Starts as an empty list so getOptions returns a usable list until setOptions, or a null in
     * the JSON, replaces it.
     */
    @Expose
    private List<HCISubscrChannelOption> options = new ArrayList<HCISubscrChannelOption>();

    public void setType(HCISubscrChannelType type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<HCISubscrChannelOption> getOptions() {
        return options;
    }

    public void setOptions(List<HCISubscrChannelOption> options) {
        this.options = options;
    }
}
