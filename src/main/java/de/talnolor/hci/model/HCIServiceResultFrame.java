package de.talnolor.hci.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

/**
 * One result frame. Its res object is read by the mapper of the frame's method.
 */
public class HCIServiceResultFrame {

    @Expose
    private String id;
    @Expose
    private HCIServiceMethod meth;
    @Expose
    private HCIServiceError err = HCIServiceError.OK;
    @Expose
    private String errTxt;
    @Expose
    private JsonObject res;

    public String getId() {
        return id;
    }

    public HCIServiceError getErr() {
        return err;
    }

    public String getErrTxt() {
        return errTxt;
    }

    public JsonObject getRes() {
        return res;
    }
}
