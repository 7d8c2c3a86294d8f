/*
 * Holds the parameters of a location-match request as a Gson bean extending HCIServiceRequest: the
 * location input, a data source and a country string, read and written through plain accessors.
 * There is no explicit constructor. dts gets its default from its field initializer, while input
 * and cntry stay null until set.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIServiceRequest_LocMatch extends HCIServiceRequest
{

    @Expose
    private HCILocationInput input;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    @DefaultValue("GS")
    private HCILocMatchDataSource dts = HCILocMatchDataSource.GS;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private String cntry;

    public HCILocationInput getInput()
    {
        return input;
    }

    public void setInput(HCILocationInput input)
    {
        this.input = input;
    }

    public HCILocMatchDataSource getDts()
    {
        return dts;
    }

    public void setDts(HCILocMatchDataSource dts)
    {
        this.dts = dts;
    }

    public String getCntry()
    {
        return cntry;
    }

    public void setCntry(String cntry)
    {
        this.cntry = cntry;
    }
}
