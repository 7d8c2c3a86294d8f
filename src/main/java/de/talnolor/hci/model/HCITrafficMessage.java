/*
 * Holds one traffic message as read from an answer: tmid, name, desc, the avoided flag, an icoX
 * index and a tag list. The default constructor runs the field initializers, so a message lacking
 * icoX or tagL keeps -1 and an empty list.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;
import java.util.List;

public class HCITrafficMessage {

    @Expose
    private int tmid;
    @Expose
    private String name;
    @Expose
    private String desc;
    @Expose
    private boolean avoided;
    @Expose
    private int icoX = -1;
    @Expose
    private List<HCIMessageTagType> tagL = new ArrayList<HCIMessageTagType>();

    public int getTmid() {
        return tmid;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getAvoided() {
        return avoided;
    }

    public int getIcoX() {
        return icoX;
    }

    public List<HCIMessageTagType> getTagL() {
        return tagL;
    }
}
