/*
 * A data holder extending HCIServiceRequest made of flags and options, each with one plain getter
 * and setter and marked with Gson's @Expose. Callers switch options through the setters and pass
 * the object on; nothing is validated or derived.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_ServerInfo extends HCIServiceRequest {

    @DefaultValue("true")
    @Expose
    private Boolean getServerDateTime = true;
    @DefaultValue("true")
    @Expose
    private Boolean getTimeTablePeriod = true;
    /**
     * Unlike its neighbours this is a String with no default, so it stays null until set.
     */
    @Expose
    private String getInfotext;
    @DefaultValue("true")
    @Expose
    private Boolean getEncoding = true;
    @DefaultValue("true")
    @Expose
    private Boolean getPlanrtTS = true;
    @DefaultValue("false")
    @Expose
    private Boolean getGroupLists = false;
    @DefaultValue("NONE")
    @Expose
    private HCIGetOperatorInfo getOperatorInfo = HCIGetOperatorInfo.NONE;
    /**
     * Starts as an empty list, and the getter returns this same instance, so names added through
     * it go into the request; setGetProperties stores the caller's list by reference, and null
     * replaces it.
     */
    @Expose
    private List<String> getProperties = new ArrayList<>();
    @DefaultValue("false")
    @Expose
    private Boolean getEuSpiritRegions = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.2"})
    private Boolean getRegions = false;
    @DefaultValue("false")
    @Expose
    @Extension({"POSTAUTO.4"})
    private Boolean getConGroups = false;

    public Boolean getGetServerDateTime() {
        return getServerDateTime;
    }

    public void setGetServerDateTime(Boolean getServerDateTime) {
        this.getServerDateTime = getServerDateTime;
    }

    public Boolean getGetTimeTablePeriod() {
        return getTimeTablePeriod;
    }

    public void setGetTimeTablePeriod(Boolean getTimeTablePeriod) {
        this.getTimeTablePeriod = getTimeTablePeriod;
    }

    public String getGetInfotext() {
        return getInfotext;
    }

    public void setGetInfotext(String getInfotext) {
        this.getInfotext = getInfotext;
    }

    public Boolean getGetEncoding() {
        return getEncoding;
    }

    public void setGetEncoding(Boolean getEncoding) {
        this.getEncoding = getEncoding;
    }

    public Boolean getGetPlanrtTS() {
        return getPlanrtTS;
    }

    public void setGetPlanrtTS(Boolean getPlanrtTS) {
        this.getPlanrtTS = getPlanrtTS;
    }

    public Boolean getGetGroupLists() {
        return getGroupLists;
    }

    public void setGetGroupLists(Boolean getGroupLists) {
        this.getGroupLists = getGroupLists;
    }

    public HCIGetOperatorInfo getGetOperatorInfo() {
        return getOperatorInfo;
    }

    public void setGetOperatorInfo(HCIGetOperatorInfo getOperatorInfo) {
        this.getOperatorInfo = getOperatorInfo;
    }

    public List<String> getGetProperties() {
        return getProperties;
    }

    public void setGetProperties(List<String> getProperties) {
        this.getProperties = getProperties;
    }

    public Boolean getGetEuSpiritRegions() {
        return getEuSpiritRegions;
    }

    public void setGetEuSpiritRegions(Boolean getEuSpiritRegions) {
        this.getEuSpiritRegions = getEuSpiritRegions;
    }

    public Boolean getGetRegions() {
        return getRegions;
    }

    public void setGetRegions(Boolean getRegions) {
        this.getRegions = getRegions;
    }

    public Boolean getGetConGroups() {
        return getConGroups;
    }

    public void setGetConGroups(Boolean getConGroups) {
        this.getConGroups = getConGroups;
    }

}
