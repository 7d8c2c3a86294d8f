package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

/**
 * Request entry of a score group. Both fields are tagged with extension POSTAUTO.4.
 */
public class HCIConnectionGroupRequest {
    /**
     * Has no initializer, so it is null until set, unlike HCIConnectionScoreGroup.autosend, which
     * starts true.
     */
    @Expose
    @Extension("POSTAUTO.4")
    private Boolean autosend;
    @Expose
    @Extension("POSTAUTO.4")
    private String id;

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
     * Gets the id property from the value object.
     * 
     * @return A {@link String} representing the string value.
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the id property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setId(String value) {
        this.id = value;
    }
}
