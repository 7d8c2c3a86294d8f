package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * The server's answer: a general error code and one result frame per request frame, in the same order.
 */
public class HCIResult {

    @Expose
    private String ver;
    @Expose
    private HCIError err = HCIError.OK;
    @Expose
    private String errTxt;
    @Expose
    private List<HCIServiceResultFrame> svcResL;

    public HCIError getErr() {
        return err;
    }

    public String getErrTxt() {
        return errTxt;
    }

    public List<HCIServiceResultFrame> getSvcResL() {
        return svcResL;
    }
}
