/*
 * Carries the parameters of a line-details request as a Gson bean extending HCIServiceRequest.
 * Every field is tagged @Expose and @Since(1.16), so a Gson built with setVersion below 1.16
 * leaves all five out. The constructor sets only the two flags that have a @DefaultValue, using
 * the same values, and leaves lineId, lineLoc and pid null.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;
import com.google.gson.annotations.Since;

public class HCIServiceRequest_LineDetails extends HCIServiceRequest
{

    @Since(1.16)
    @Extension({"VBB.1", "VBB.4"})
    @Expose
    private String lineId;
    @Since(1.16)
    @Extension({"VBB.1", "VBB.4"})
    @Expose
    private HCILocation lineLoc;
    @DefaultValue("true")
    @Since(1.16)
    @Extension({"VBB.1", "VBB.4"})
    @Expose
    private Boolean getJourneys;
    @DefaultValue("false")
    @Since(1.16)
    @Extension({"VBB.1", "VBB.4"})
    @Expose
    private Boolean reslvHimMsgs;
    @Since(1.16)
    @Extension({"VBB.1", "VBB.4"})
    @Expose
    private String pid;

    public HCIServiceRequest_LineDetails()
    {
        this.getJourneys = true;
        this.reslvHimMsgs = false;
    }

    public String getLineId()
    {
        return lineId;
    }

    public void setLineId(String lineId)
    {
        this.lineId = lineId;
    }

    public HCILocation getLineLoc()
    {
        return lineLoc;
    }

    public void setLineLoc(HCILocation lineLoc)
    {
        this.lineLoc = lineLoc;
    }

    public Boolean getGetJourneys()
    {
        return getJourneys;
    }

    public void setGetJourneys(Boolean getJourneys)
    {
        this.getJourneys = getJourneys;
    }

    /**
     * Takes a primitive boolean, which is autoboxed into the Boolean field. Unlike the other
     * setters, it therefore cannot store null.
     */
    public void setReslvHimMsgs(boolean b)
    {
        this.reslvHimMsgs = b;
    }

    public String getPid()
    {
        return pid;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }
}
