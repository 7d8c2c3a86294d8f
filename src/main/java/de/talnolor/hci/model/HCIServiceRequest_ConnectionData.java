/*
 * Holds the parameters of a connection search request as a plain Gson bean extending
 * HCIServiceRequest. Every field carries @Expose, so a Gson instance built to serialize only
 * exposed fields writes all of them. The constructor gives the eight list fields empty ArrayLists
 * and sets each field that has a @DefaultValue to that same value. The remaining fields (the four
 * bf strings, cMZE, cTFS, ecoParams, program and trfReq) stay null until set. Getters and setters
 * pass references straight through with no copying or checks, so callers either fill the lists in
 * place or replace them.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_ConnectionData extends HCIServiceRequest
{

    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a" , "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    @Expose
    private String bfAndroidEnd;
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a" , "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    @Expose
    private String bfAndroidStart;
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a" , "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    @Expose
    private String bfIOSEnd;
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a" , "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    @Expose
    private String bfIOSStart;
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a" , "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    @Expose
    private Integer cMZE;
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a" , "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    @Expose
    private Integer cTFS;
    @Expose
    private HCIEcoParams ecoParams;
    @Expose
    private String program;
    @Expose
    private HCITariffRequest trfReq;
    /**
     * Each of these eight lists starts as an empty ArrayList from the constructor, so a fresh
     * request serializes them as empty arrays rather than leaving them out.
     */
    @Expose
    private List<HCIViaLocation> viaLocL;
    @Expose
    private List<HCIAntiViaLocation> antiViaLocL;
    @Expose
    private List<HCIGisPreferredLocation> gisPrefLocL;
    @Expose
    private List<HCILocation> prefLocL;
    @Expose
    private List<HCIJourneyFilter> jnyFltrL;
    @Expose
    private List<HCIGisFilter> gisFltrL;
    @Expose
    private List<HCILocation> depLocL;
    @Expose
    private List<HCILocation> arrLocL;
    @Expose
    @DefaultValue("false")
    private Boolean liveSearch;
    @Expose
    @DefaultValue("false")
    private Boolean ushrp;
    @Expose
    @DefaultValue("false")
    private Boolean economic;
    /**
     * The default of 1000 here and the -1 defaults on the four change-time fields below are
     * repeated literally in the constructor. Changing one copy without the other leaves the
     * annotation and the actual initial value disagreeing.
     */
    @Expose
    @DefaultValue("1000")
    private Integer maxChg;
    @Expose
    @DefaultValue("-1")
    private Integer extChgTime;
    @Expose
    @DefaultValue("-1")
    private Integer minChgTime;
    @Expose
    @DefaultValue("-1")
    private Integer maxChgTime;
    @Expose
    @DefaultValue("-1")
    private Integer supplChgTime;
    @Expose
    @DefaultValue("true")
    private Boolean outFrwd;
    @Expose
    @DefaultValue("true")
    private Boolean retFrwd;
    /**
     * The annotation names the enum constant as a string, "STD", while the constructor assigns
     * HCIPTSearchMode.STD directly. The two must name the same constant.
     */
    @Expose
    @DefaultValue("STD")
    private HCIPTSearchMode pt;
    @Expose
    @DefaultValue("true")
    private Boolean getPT;
    @Expose
    @DefaultValue("false")
    private Boolean getIV;
    @Expose
    @DefaultValue("false")
    private Boolean indoor;
    @Expose
    @DefaultValue("false")
    private Boolean getPolyline;
    @Expose
    @DefaultValue("false")
    private Boolean getAnnotations;
    @Expose
    @DefaultValue("false")
    private Boolean getAltCoordinates;
    @Expose
    @DefaultValue("true")
    private Boolean polySplitting;
    @Expose
    @DefaultValue("false")
    private Boolean getPasslist;
    @Expose
    @DefaultValue("true")
    private Boolean getTariff;
    @Expose
    @DefaultValue("false")
    private Boolean getEco;
    @Expose
    @DefaultValue("false")
    private Boolean getEcoCmp;
    @Expose
    @DefaultValue("false")
    private Boolean getIST;
    @Expose
    @DefaultValue("false")
    private Boolean getTrainComposition;
    @Expose
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition;

    public HCIServiceRequest_ConnectionData()
    {
        // A new ArrayList per instance means two requests never share a list, so adding a via
        // location to one request does not show up in another.
        this.viaLocL = new ArrayList<HCIViaLocation>();
        this.antiViaLocL = new ArrayList<HCIAntiViaLocation>();
        this.gisPrefLocL = new ArrayList<HCIGisPreferredLocation>();
        this.prefLocL = new ArrayList<HCILocation>();
        this.jnyFltrL = new ArrayList<HCIJourneyFilter>();
        this.gisFltrL = new ArrayList<HCIGisFilter>();
        this.depLocL = new ArrayList<HCILocation>();
        this.arrLocL = new ArrayList<HCILocation>();
        this.liveSearch = false;
        this.ushrp = false;
        this.economic = false;
        this.maxChg = 1000;
        this.extChgTime = -1;
        this.minChgTime = -1;
        this.maxChgTime = -1;
        this.supplChgTime = -1;
        this.outFrwd = true;
        this.retFrwd = true;
        this.pt = HCIPTSearchMode.STD;
        this.getPT = true;
        this.getIV = false;
        this.indoor = false;
        this.getPolyline = false;
        this.getAnnotations = false;
        this.getAltCoordinates = false;
        this.polySplitting = true;
        this.getPasslist = false;
        this.getTariff = true;
        this.getEco = false;
        this.getEcoCmp = false;
        this.getIST = false;
        this.getTrainComposition = false;
        this.getSimpleTrainComposition = false;
    }

    /**
     * Returns the stored list itself, so getViaLocL().add(x) changes what this request will
     * serialize. The same holds for every list getter in this class.
     */
    public List<HCIViaLocation> getViaLocL()
    {
        return viaLocL;
    }

    /**
     * Stores the caller's reference as is. Later changes the caller makes to that list appear in
     * this request, and passing null replaces the empty default list with null. Every list setter
     * here behaves the same way.
     */
    public void setViaLocL(List<HCIViaLocation> viaLocL)
    {
        this.viaLocL = viaLocL;
    }

    public List<HCIAntiViaLocation> getAntiViaLocL()
    {
        return antiViaLocL;
    }

    public void setAntiViaLocL(List<HCIAntiViaLocation> antiViaLocL)
    {
        this.antiViaLocL = antiViaLocL;
    }

    public Boolean getUshrp()
    {
        return ushrp;
    }

    public void setUshrp(Boolean ushrp)
    {
        this.ushrp = ushrp;
    }

    public Boolean getEconomic()
    {
        return economic;
    }

    public void setEconomic(Boolean economic)
    {
        this.economic = economic;
    }

    public Integer getMaxChg()
    {
        return maxChg;
    }

    /**
     * Accepts any Integer, including null, zero or negative values, with no range check. The value
     * is serialized exactly as given.
     */
    public void setMaxChg(Integer maxChg)
    {
        this.maxChg = maxChg;
    }

    public List<HCIJourneyFilter> getJnyFltrL()
    {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL)
    {
        this.jnyFltrL = jnyFltrL;
    }

    public List<HCIGisFilter> getGisFltrL()
    {
        return gisFltrL;
    }

    public void setGisFltrL(List<HCIGisFilter> gisFltrL)
    {
        this.gisFltrL = gisFltrL;
    }

    public Integer getExtChgTime()
    {
        return extChgTime;
    }

    /**
     * Like the other change-time setters, this stores the value unchecked. Passing -1 restores the
     * constructor default.
     */
    public void setExtChgTime(Integer extChgTime)
    {
        this.extChgTime = extChgTime;
    }

    public Integer getMinChgTime()
    {
        return minChgTime;
    }

    public void setMinChgTime(Integer minChgTime)
    {
        this.minChgTime = minChgTime;
    }

    public Integer getMaxChgTime()
    {
        return maxChgTime;
    }

    public void setMaxChgTime(Integer maxChgTime)
    {
        this.maxChgTime = maxChgTime;
    }

    public Integer getSupplChgTime()
    {
        return supplChgTime;
    }

    public void setSupplChgTime(Integer supplChgTime)
    {
        this.supplChgTime = supplChgTime;
    }

    public List<HCILocation> getDepLocL()
    {
        return depLocL;
    }

    public void setDepLocL(List<HCILocation> depLocL)
    {
        this.depLocL = depLocL;
    }

    public List<HCILocation> getArrLocL()
    {
        return arrLocL;
    }

    public void setArrLocL(List<HCILocation> arrLocL)
    {
        this.arrLocL = arrLocL;
    }

    /**
     * outFrwd and retFrwd both start true from the constructor. Setting either one to null removes
     * that default from the serialized request.
     */
    public Boolean getOutFrwd()
    {
        return outFrwd;
    }

    public void setOutFrwd(Boolean outFrwd)
    {
        this.outFrwd = outFrwd;
    }

    public Boolean getRetFrwd()
    {
        return retFrwd;
    }

    public void setRetFrwd(Boolean retFrwd)
    {
        this.retFrwd = retFrwd;
    }

    public Boolean getIndoor()
    {
        return indoor;
    }

    public void setIndoor(Boolean indoor)
    {
        this.indoor = indoor;
    }

    public Boolean getGetPT()
    {
        return getPT;
    }

    public void setGetPT(Boolean getPT)
    {
        this.getPT = getPT;
    }

    public Boolean getGetIV()
    {
        return getIV;
    }

    public void setGetIV(Boolean getIV)
    {
        this.getIV = getIV;
    }

    public Boolean getGetPolyline()
    {
        return this.getPolyline;
    }

    public void setGetPolyline(Boolean getPolyline)
    {
        this.getPolyline = getPolyline;
    }

    public Boolean getGetPasslist()
    {
        return getPasslist;
    }

    public void setGetPasslist(Boolean getPasslist)
    {
        this.getPasslist = getPasslist;
    }

    public Boolean getGetTariff()
    {
        return getTariff;
    }

    public void setGetTariff(Boolean getTariff)
    {
        this.getTariff = getTariff;
    }

    public Boolean getGetEco()
    {
        return getEco;
    }

    public void setGetEco(Boolean getEco)
    {
        this.getEco = getEco;
    }

    public Boolean getGetEcoCmp()
    {
        return getEcoCmp;
    }

    public void setGetEcoCmp(Boolean getEcoCmp)
    {
        this.getEcoCmp = getEcoCmp;
    }

    /**
     * Independent of the getEco and getEcoCmp flags. Setting the flags does not create an
     * HCIEcoParams, and setting this object does not change the flags.
     */
    public HCIEcoParams getEcoParams()
    {
        return ecoParams;
    }

    public void setEcoParams(HCIEcoParams ecoParams)
    {
        this.ecoParams = ecoParams;
    }

    public Boolean getGetIST()
    {
        return getIST;
    }

    public void setGetIST(Boolean getIST)
    {
        this.getIST = getIST;
    }

    public String getProgram()
    {
        return program;
    }

    public void setProgram(String program)
    {
        this.program = program;
    }

    /**
     * trfReq starts null, while the getTariff flag starts true. The two are stored separately and
     * neither setter touches the other.
     */
    public HCITariffRequest getTrfReq()
    {
        return trfReq;
    }

    public void setTrfReq(HCITariffRequest trfReq)
    {
        this.trfReq = trfReq;
    }

    public Boolean getGetTrainComposition()
    {
        return getTrainComposition;
    }

    public void setGetTrainComposition(Boolean getTrainComposition)
    {
        this.getTrainComposition = getTrainComposition;
    }

    public Boolean getGetSimpleTrainComposition()
    {
        return getSimpleTrainComposition;
    }

    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition)
    {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

    /**
     * Accessors for the four bf strings and the cMZE and cTFS counters. Each reads or writes its
     * field directly, and each field starts as null.
     */
    public String getBfIOSStart() {
        return bfIOSStart;
    }

    public void setBfIOSStart(String bfIOSStart) {
        this.bfIOSStart = bfIOSStart;
    }

    public String getBfIOSEnd() {
        return bfIOSEnd;
    }

    public void setBfIOSEnd(String bfIOSEnd) {
        this.bfIOSEnd = bfIOSEnd;
    }

    public String getBfAndroidStart() {
        return bfAndroidStart;
    }

    public void setBfAndroidStart(String bfAndroidStart) {
        this.bfAndroidStart = bfAndroidStart;
    }

    public String getBfAndroidEnd() {
        return bfAndroidEnd;
    }

    public void setBfAndroidEnd(String bfAndroidEnd) {
        this.bfAndroidEnd = bfAndroidEnd;
    }

    public Integer getCMZE() {
        return cMZE;
    }

    public void setCMZE(Integer cMZE) {
        this.cMZE = cMZE;
    }

    public Integer getCTFS() {
        return cTFS;
    }

    public void setCTFS(Integer cTFS) {
        this.cTFS = cTFS;
    }

    /**
     * The constructor starts pt at STD. setPt can replace it with any HCIPTSearchMode constant or
     * with null.
     */
    public HCIPTSearchMode getPt() {
        return pt;
    }

    public void setPt(HCIPTSearchMode pt) {
        this.pt = pt;
    }

    public Boolean getLiveSearch()
    {
        return liveSearch;
    }

    public void setLiveSearch(Boolean liveSearch)
    {
        this.liveSearch = liveSearch;
    }

    public List<HCIGisPreferredLocation> getGisPrefLocL()
    {
        return gisPrefLocL;
    }

    public void setGisPrefLocL(List<HCIGisPreferredLocation> gisPrefLocL)
    {
        this.gisPrefLocL = gisPrefLocL;
    }

    public List<HCILocation> getPrefLocL()
    {
        return prefLocL;
    }

    public void setPrefLocL(List<HCILocation> prefLocL)
    {
        this.prefLocL = prefLocL;
    }

    public Boolean getGetAnnotations()
    {
        return getAnnotations;
    }

    public void setGetAnnotations(Boolean getAnnotations)
    {
        this.getAnnotations = getAnnotations;
    }

    public Boolean getGetAltCoordinates()
    {
        return getAltCoordinates;
    }

    public void setGetAltCoordinates(Boolean getAltCoordinates)
    {
        this.getAltCoordinates = getAltCoordinates;
    }

    /**
     * The only boolean flag here besides getPT whose constructor default is true apart from
     * outFrwd, retFrwd and getTariff. Passing false or null through the setter overrides that
     * default.
     */
    public Boolean getPolySplitting()
    {
        return this.polySplitting;
    }

    public void setPolySplitting(Boolean polySplitting)
    {
        this.polySplitting = polySplitting;
    }
}
