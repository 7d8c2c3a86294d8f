/*
 * One message as read from the server, with an id, an active flag, a headline, lead and text, a
 * priority, and indexes into the common icon and location tables.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIHimMessage {

    @Expose
    private String hid;
    @Expose
    private boolean act;
    @Expose
    private String head;
    @Expose
    private String lead;
    @Expose
    private String text;
    /**
     * Starts at -1 so that a missing index is not taken for entry 0. Gson keeps this default when
     * the key is absent, and the same holds for fLocX and tLocX.
     */
    @Expose
    private int icoX = -1;
    @Expose
    private int prio;
    @Expose
    private int fLocX = -1;
    @Expose
    private int tLocX = -1;

    public String getHid() {
        return hid;
    }

    public boolean getAct() {
        return act;
    }

    public String getHead() {
        return head;
    }

    public String getLead() {
        return lead;
    }

    public String getText() {
        return text;
    }

    public int getIcoX() {
        return icoX;
    }

    public int getPrio() {
        return prio;
    }

    public int getFLocX() {
        return fLocX;
    }

    public int getTLocX() {
        return tLocX;
    }
}
