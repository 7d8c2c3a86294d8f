package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * Authentication part of a request: the app's access id.
 */
public class HCIAuth {

    @Expose
    private String type = "AID";
    @Expose
    private String aid;

    public void setAid(String aid) {
        this.aid = aid;
    }
}
