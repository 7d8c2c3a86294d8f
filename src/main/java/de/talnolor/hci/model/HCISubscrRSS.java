/*
 * Holds a single rssAddress string for a subscription, set through its one setter.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCISubscrRSS {

    @Expose
    private String rssAddress;

    public void setRssAddress(String rssAddress) {
        this.rssAddress = rssAddress;
    }
}
