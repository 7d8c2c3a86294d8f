/*
 * Holds the parameters of a location-details request as a Gson bean extending HCIServiceRequest.
 * The constructor gives locL an empty ArrayList and sets each field that has a @DefaultValue to
 * that same value, leaving date and time null. Accessors read and write fields directly with no
 * checks or copies, so the list returned by getLocL is the very list that gets serialized.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LocDetails extends HCIServiceRequest
{

    /**
     * Starts as an empty list owned by this instance. Callers add locations through getLocL() or
     * swap the whole list through setLocL, which also accepts null.
     */
    @Expose
    private List<HCILocation> locL;
    @Expose
    @DefaultValue("true")
    private Boolean getAttributes;
    @Expose
    @DefaultValue("true")
    private Boolean getIcons;
    @Expose
    @Extension({"POSTAUTO.5", "POSTAUTO.6"})
    @DefaultValue("false")
    private Boolean getTariff;
    @Expose
    @DefaultValue("true")
    private Boolean getInfotexts;
    @Expose
    @DefaultValue("true")
    private Boolean getProducts;
    @Expose
    @DefaultValue("false")
    private Boolean getInfoGrids;
    /**
     * date and time are plain strings with no parsing or format check in this class, and both are
     * null until set.
     */
    @Expose
    private String date;
    @Expose
    private String time;
    /**
     * period starts at -1 and zoom at 0, each set both by its annotation and by the constructor. A
     * default changed in only one place would make the two disagree.
     */
    @Expose
    @DefaultValue("-1")
    private Integer period;
    @Expose
    @DefaultValue("0")
    private Integer zoom;
    @Expose
    @DefaultValue("true")
    private Boolean getHIM;
    @Expose
    @DefaultValue("false")
    private Boolean getEvents;
    @Expose
    @DefaultValue("false")
    private Boolean getRoutes;

    /**
     * getTariff is assigned last rather than in declaration order. Since each line sets a
     * different field, the order has no effect on the result.
     */
    public HCIServiceRequest_LocDetails()
    {
        this.locL = new ArrayList<HCILocation>();
        this.getAttributes = true;
        this.getIcons = true;
        this.getInfotexts = true;
        this.getProducts = true;
        this.getInfoGrids = false;
        this.period = -1;
        this.zoom = 0;
        this.getHIM = true;
        this.getEvents = false;
        this.getRoutes = false;
        this.getTariff = false;
    }

    public List<HCILocation> getLocL()
    {
        return locL;
    }

    public void setLocL(List<HCILocation> locL)
    {
        this.locL = locL;
    }

    public Boolean getGetAttributes()
    {
        return getAttributes;
    }

    public void setGetAttributes(Boolean getAttributes)
    {
        this.getAttributes = getAttributes;
    }

    public Boolean getGetIcons()
    {
        return getIcons;
    }

    public void setGetIcons(Boolean getIcons)
    {
        this.getIcons = getIcons;
    }

    public Boolean getGetInfotexts()
    {
        return getInfotexts;
    }

    public void setGetInfotexts(Boolean getInfotexts)
    {
        this.getInfotexts = getInfotexts;
    }

    public Boolean getGetProducts()
    {
        return getProducts;
    }

    public void setGetProducts(Boolean getProducts)
    {
        this.getProducts = getProducts;
    }

    public Boolean getGetInfoGrids()
    {
        return getInfoGrids;
    }

    public void setGetInfoGrids(Boolean getInfoGrids)
    {
        this.getInfoGrids = getInfoGrids;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Integer getZoom()
    {
        return zoom;
    }

    public void setZoom(Integer zoom)
    {
        this.zoom = zoom;
    }

    public Boolean getGetHIM()
    {
        return getHIM;
    }

    public void setGetHIM(Boolean getHIM)
    {
        this.getHIM = getHIM;
    }

    public Boolean getGetEvents()
    {
        return getEvents;
    }

    public void setGetEvents(Boolean getEvents)
    {
        this.getEvents = getEvents;
    }

    public Boolean getGetRoutes()
    {
        return getRoutes;
    }

    public void setGetRoutes(Boolean getRoutes)
    {
        this.getRoutes = getRoutes;
    }

    public Boolean getGetTariff() {
        return getTariff;
    }

    public void setGetTariff(Boolean getTariff) {
        this.getTariff = getTariff;
    }
}
