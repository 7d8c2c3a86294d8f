package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A location as the server names it: its id string (lid), type (S station, A address, P point of interest), name, external id, coordinate
 * the products serving it (indexes into the common product table) and the fares from it.
 */
public class HCILocation {

    @Expose
    private String lid;
    @Expose
    private String type;
    @Expose
    private String name;
    @Expose
    private String extId;
    @Expose
    private HCICoord crd;
    @Expose
    private List<Integer> pRefL;
    @Expose
    private HCITariffResult trfRes;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public HCICoord getCrd() {
        return crd;
    }

    public void setCrd(HCICoord crd) {
        this.crd = crd;
    }

    public List<Integer> getPRefL() {
        return pRefL;
    }

    /** The fares from the location, when the details were asked for them (getTariff). */
    public HCITariffResult getTrfRes() {
        return trfRes;
    }
}
