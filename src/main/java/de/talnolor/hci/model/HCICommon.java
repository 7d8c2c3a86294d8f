package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * Tables shared by a result; other parts refer to their entries by index (locX, icoX, remX, himX).
 */
public class HCICommon {

    @Expose
    private List<HCILocation> locL;
    @Expose
    private List<HCIIcon> icoL;
    @Expose
    private List<HCIRemark> remL;
    @Expose
    private List<HCIHimMessage> himL;
    @Expose
    private List<HCIProduct> prodL;

    public List<HCILocation> getLocL() {
        return locL;
    }

    public List<HCIIcon> getIcoL() {
        return icoL;
    }

    public List<HCIRemark> getRemL() {
        return remL;
    }

    public List<HCIHimMessage> getHimL() {
        return himL;
    }

    public List<HCIProduct> getProdL() {
        return prodL;
    }
}
