/*
 * One entry of the common remark table (remL), which messages reach by remX. It holds short,
 * normal and long texts, an icon index, a journey id and a priority.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIRemark {

    @Expose
    private String txtS;
    @Expose
    private String txtN;
    @Expose
    private String txtL;
    /**
     * Stays -1 when no icon index is sent.
     */
    @Expose
    private int icoX = -1;
    @Expose
    private String jid;
    @Expose
    private int prio;

    public String getTxtS() {
        return txtS;
    }

    public String getTxtN() {
        return txtN;
    }

    public String getTxtL() {
        return txtL;
    }

    public int getIcoX() {
        return icoX;
    }

    public String getJid() {
        return jid;
    }

    public int getPrio() {
        return prio;
    }
}
