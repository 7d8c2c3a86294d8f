package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * One journey with all its stops, by its id (jid).
 */
public class HCIServiceRequest_JourneyDetails extends HCIServiceRequest {

    @Expose
    private String jid;

    public void setJid(String jid) {
        this.jid = jid;
    }
}
