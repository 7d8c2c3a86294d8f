package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one content plus alternatives in contentAlt. content has no initializer and is null until
 * set; contentAlt starts as an empty list.
 */
public class HCIExternalContent {

    @Expose
    private HCIContent content;
    @Expose
    private List<HCIContent> contentAlt = new ArrayList<HCIContent>();
    @DefaultValue("-1")
    @Expose
    private Integer iconX = -1;
    /**
     * text and textS have no default and are null until set.
     */
    @Expose
    private String text;
    @Expose
    private String textS;

    /**
     * Gets the content property from the value object.
     * 
     * @return A {@link HCIContent} representing the object value.
     */
    public HCIContent getContent() {
        return content;
    }

    /**
     * Sets the content property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setContent(HCIContent value) {
        this.content = value;
    }

    /**
     * Gets the contentAlt property from the list.
     * 
     * @return A {@link List} representing the list value.
     */
    public List<HCIContent> getContentAlt() {
        return contentAlt;
    }

    /**
     * Sets the contentAlt property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setContentAlt(List<HCIContent> value) {
        // Stores the passed list itself, not a copy, so later changes to it show here.
        this.contentAlt = value;
    }

    /**
     * Gets the iconX property from the value object.
     * 
     * @return A {@link Integer} representing the int value.
     */
    public Integer getIconX() {
        return iconX;
    }

    /**
     * Sets the iconX property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setIconX(Integer value) {
        this.iconX = value;
    }

    /**
     * Gets the text property from the value object.
     * 
     * @return A {@link String} representing the string value.
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the textS property from the value object.
     * 
     * @return A {@link String} representing the string value.
     */
    public String getTextS() {
        return textS;
    }

    /**
     * Sets the textS property to a new value.
     * 
     * @param value
     *            The value to set
     */
    public void setTextS(String value) {
        this.textS = value;
    }

}
