/*
 * A message attached to a journey. It points by remX into the common remark table or by himX into
 * the HIM table, and also holds a priority, a from/to location index pair, a text and tags.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;
import java.util.List;

public class HCIMessage {

    /**
     * Defaults to -1 so an absent index is not read as the first table entry. Gson keeps this
     * value when the key is missing.
     */
    @Expose
    private int remX = -1;
    @Expose
    private int himX = -1;
    @Expose
    private int prio;
    @Expose
    private int fLocX = -1;
    @Expose
    private int tLocX = -1;
    @Expose
    private String txtC;
    @Expose
    private List<HCIMessageTagType> tagL = new ArrayList<HCIMessageTagType>();

    public int getRemX() {
        return remX;
    }

    public int getHimX() {
        return himX;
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

    public String getTxtC() {
        return txtC;
    }

    public List<HCIMessageTagType> getTagL() {
        return tagL;
    }
}
