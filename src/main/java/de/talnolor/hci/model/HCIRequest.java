package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * The body posted to the HCI server: one frame per service request, plus the version, the
 * extension and the access id.
 */
public class HCIRequest {

    @Expose
    private List<HCIServiceRequestFrame> svcReqL;
    @Expose
    private String ver;
    @Expose
    private String ext;
    @Expose
    private HCIAuth auth;

    public void setSvcReqL(List<HCIServiceRequestFrame> svcReqL) {
        this.svcReqL = svcReqL;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setAuth(HCIAuth auth) {
        this.auth = auth;
    }
}
