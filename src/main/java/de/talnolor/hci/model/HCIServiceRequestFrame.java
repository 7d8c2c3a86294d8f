/*
 * One entry of a request's svcReqL list. It holds a frame id, the method, an optional config and
 * the method's request body, all set through setters only.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIServiceRequestFrame {

    @Expose
    private String id;
    @Expose
    private HCIServiceMethod meth;
    @Expose
    private HCIRequestConfig cfg;
    /**
     * Declared as the abstract base type. Gson writes the fields of whichever subclass instance is
     * set here.
     */
    @Expose
    private HCIServiceRequest req;

    public void setId(String id) {
        this.id = id;
    }

    public void setMeth(HCIServiceMethod meth) {
        this.meth = meth;
    }

    public void setCfg(HCIRequestConfig cfg) {
        this.cfg = cfg;
    }

    public void setReq(HCIServiceRequest req) {
        this.req = req;
    }
}
