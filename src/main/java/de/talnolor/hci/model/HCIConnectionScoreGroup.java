package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

/**
 * Named group of connection scorings. msgL, requests, autosend and scrollable are tagged
 * POSTAUTO.4; the other fields carry no extension.
 */
public class HCIConnectionScoreGroup {

    @Expose
    private String grpid;
    @Expose
    private String name;
    /**
     * Lists start empty, so getters return a list until a setter stores null or another one.
     * Setters keep the passed reference, not a copy.
     */
    @Expose
    private List<HCIConnectionScoring> conScoringL = new ArrayList<HCIConnectionScoring>();
    @Expose
    @Extension("POSTAUTO.4")
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    @Expose
    @Extension("POSTAUTO.4")
    private List<HCIConnectionGroupRequest> requests = new ArrayList<HCIConnectionGroupRequest>();
    @DefaultValue("true")
    @Expose
    @Extension("POSTAUTO.4")
    private Boolean autosend = true;
    @DefaultValue("false")
    @Expose
    @Extension("POSTAUTO.4")
    private Boolean scrollable = false;
    @DefaultValue("-1")
    @Expose
    private Integer icoX = -1;

    /**
     * Gets the name property from the value object.
     * 
     * @return A {@link String} representing the string value.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the icoX property from the value object.
     * 
     * @return A {@link Integer} representing the int value.
     */
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * Sets the icoX property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    /**
     * Gets the grpid property from the value object.
     * 
     * @return A {@link String} representing the string value.
     */
    public String getGrpid() {
        return grpid;
    }

    /**
     * Sets the grpid property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setGrpid(String value) {
        this.grpid = value;
    }

    /**
     * Gets the conScoringL property from the list.
     * 
     * @return A {@link List} representing the list value.
     */
    public List<HCIConnectionScoring> getConScoringL() {
        return conScoringL;
    }

    /**
     * Sets the conScoringL property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setConScoringL(List<HCIConnectionScoring> value) {
        this.conScoringL = value;
    }

    /**
     * Gets the msgL property from the list.
     * 
     * @return A {@link List} representing the list value.
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    /**
     * Sets the msgL property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setMsgL(List<HCIMessage> value) {
        this.msgL = value;
    }

    /**
     * Gets the requests property from the list.
     * 
     * @return A {@link List} representing the list value.
     */
    public List<HCIConnectionGroupRequest> getRequests() {
        return requests;
    }

    /**
     * Sets the requests property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setRequests(List<HCIConnectionGroupRequest> value) {
        this.requests = value;
    }

    /**
     * Gets the autosend property from the value object.
     * 
     * @return A {@link Boolean} representing the boolean value.
     */
    public Boolean getAutosend() {
        return autosend;
    }

    /**
     * Sets the autosend property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setAutosend(Boolean value) {
        this.autosend = value;
    }

    /**
     * Gets the scrollable property from the value object.
     * 
     * @return A {@link Boolean} representing the boolean value.
     */
    public Boolean getScrollable() {
        return scrollable;
    }

    /**
     * Sets the scrollable property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setScrollable(Boolean value) {
        this.scrollable = value;
    }

}
