/*
 * A data holder extending HCIServiceRequest, made only of private fields with one plain getter and
 * one plain setter each. Every field carries Gson's @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation reads and writes all of them. Callers fill the object
 * through the setters and pass it on whole; no method checks, derives or copies a value, and no
 * call order is required. Each field tagged @DefaultValue is also given the same value by its Java
 * initializer, so a new instance holds those defaults before any setter runs, while the remaining
 * scalar and object fields start as null.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no constructor, so instances come from the implicit no-argument one, which calls
 * HCIServiceRequest's no-argument constructor and is also what Gson can use when building the
 * object from JSON.
 */
public class HCIServiceRequest_PartialSearch extends HCIServiceRequest {

    /**
     * psLocation, psTime and program have no initializer and stay null until set; with Gson's
     * default settings (serializeNulls off) an unset one is left out of the written JSON rather
     * than sent as null.
     */
    @Expose
    private HCILocation psLocation;
    @Expose
    private String psTime;
    @Expose
    private String program;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private String bfIOSStart;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private String bfIOSEnd;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private String bfAndroidStart;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private String bfAndroidEnd;
    /**
     * ecoParams and trfReq are nested objects held by reference and are null until set; nothing
     * here builds an empty default for them.
     */
    @Expose
    private HCIEcoParams ecoParams;
    @Expose
    private HCITariffRequest trfReq;
    @Expose
    private String psOutRecon;
    @Expose
    private String psRetRecon;
    /**
     * Boxed Integer with no initializer: getCMZE returns null until it is set, so assigning the
     * result to an int without a check throws NullPointerException on unboxing.
     */
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private Integer cMZE;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private Integer cTFS;

    /**
     * Each list starts as an empty ArrayList rather than null, and its getter returns this same
     * instance, so a caller can add entries straight through the getter and they become part of
     * this request.
     */
    @Expose
    private List<HCIViaLocation> viaLocL = new ArrayList<>();
    @Expose
    private List<HCIAntiViaLocation> antiViaLocL = new ArrayList<>();
    @Expose
    private List<HCIGisPreferredLocation> gisPrefLocL = new ArrayList<>();
    @Expose
    private List<HCILocation> prefLocL = new ArrayList<>();
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Expose
    private List<HCIGisFilter> gisFltrL = new ArrayList<>();

    @DefaultValue("true")
    @Expose
    private Boolean psBackward = true;

    @DefaultValue("false")
    @Expose
    private Boolean ushrp = false;
    @DefaultValue("false")
    @Expose
    private Boolean economic = false;
    /**
     * Starts at 1000, the value its annotation names; the setter takes any Integer, including
     * null, with no range check.
     */
    @DefaultValue("1000")
    @Expose
    private Integer maxChg = 1000;

    /**
     * All four change-time fields start at -1, matching their annotations, so their getters return
     * -1 rather than null until a setter runs.
     */
    @DefaultValue("-1")
    @Expose
    private Integer extChgTime = -1;
    @DefaultValue("-1")
    @Expose
    private Integer minChgTime = -1;
    @DefaultValue("-1")
    @Expose
    private Integer maxChgTime = -1;
    @DefaultValue("-1")
    @Expose
    private Integer supplChgTime = -1;

    @DefaultValue("false")
    @Expose
    private Boolean getPolyline = false;
    @DefaultValue("false")
    @Expose
    private Boolean getAnnotations = false;
    @DefaultValue("false")
    @Expose
    private Boolean getAltCoordinates = false;
    @DefaultValue("true")
    @Expose
    private Boolean polySplitting = true;
    @DefaultValue("false")
    @Expose
    private Boolean getPasslist = false;
    @DefaultValue("true")
    @Expose
    private Boolean getTariff = true;

    @DefaultValue("false")
    @Expose
    private Boolean getEco = false;
    @DefaultValue("false")
    @Expose
    private Boolean getEcoCmp = false;
    @DefaultValue("false")
    @Expose
    private Boolean getIST = false;
    @DefaultValue("false")
    @Expose
    private Boolean getTrainComposition = false;
    @DefaultValue("false")
    @Expose
    private Boolean getSimpleTrainComposition = false;

    /**
     * None of the accessors below validate: each getter returns the stored field and each setter
     * overwrites it, null included.
     */
    public String getPsOutRecon() {
        return psOutRecon;
    }

    public void setPsOutRecon(String psOutRecon) {
        this.psOutRecon = psOutRecon;
    }

    public String getPsRetRecon() {
        return psRetRecon;
    }

    public void setPsRetRecon(String psRetRecon) {
        this.psRetRecon = psRetRecon;
    }

    public HCILocation getPsLocation() {
        return psLocation;
    }

    public void setPsLocation(HCILocation psLocation) {
        this.psLocation = psLocation;
    }

    public String getPsTime() {
        return psTime;
    }

    public void setPsTime(String psTime) {
        this.psTime = psTime;
    }

    /**
     * Returns the boxed Boolean, so code like if (req.getPsBackward()) throws NullPointerException
     * if null was set earlier.
     */
    public Boolean getPsBackward() {
        return psBackward;
    }

    public void setPsBackward(Boolean psBackward) {
        this.psBackward = psBackward;
    }

    public List<HCIViaLocation> getViaLocL() {
        return viaLocL;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up in this
     * request, and passing null replaces the empty default with null; the other list setters here
     * behave the same way.
     */
    public void setViaLocL(List<HCIViaLocation> viaLocL) {
        this.viaLocL = viaLocL;
    }

    public List<HCIAntiViaLocation> getAntiViaLocL() {
        return antiViaLocL;
    }

    public void setAntiViaLocL(List<HCIAntiViaLocation> antiViaLocL) {
        this.antiViaLocL = antiViaLocL;
    }

    public List<HCIGisPreferredLocation> getGisPrefLocL() {
        return gisPrefLocL;
    }

    public void setGisPrefLocL(List<HCIGisPreferredLocation> gisPrefLocL) {
        this.gisPrefLocL = gisPrefLocL;
    }

    public List<HCILocation> getPrefLocL() {
        return prefLocL;
    }

    public void setPrefLocL(List<HCILocation> prefLocL) {
        this.prefLocL = prefLocL;
    }

    public Boolean getUshrp() {
        return ushrp;
    }

    public void setUshrp(Boolean ushrp) {
        this.ushrp = ushrp;
    }

    public Boolean getEconomic() {
        return economic;
    }

    public void setEconomic(Boolean economic) {
        this.economic = economic;
    }

    public Integer getMaxChg() {
        return maxChg;
    }

    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public List<HCIGisFilter> getGisFltrL() {
        return gisFltrL;
    }

    public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    public Integer getExtChgTime() {
        return extChgTime;
    }

    public void setExtChgTime(Integer extChgTime) {
        this.extChgTime = extChgTime;
    }

    public Integer getMinChgTime() {
        return minChgTime;
    }

    public void setMinChgTime(Integer minChgTime) {
        this.minChgTime = minChgTime;
    }

    public Integer getMaxChgTime() {
        return maxChgTime;
    }

    public void setMaxChgTime(Integer maxChgTime) {
        this.maxChgTime = maxChgTime;
    }

    public Integer getSupplChgTime() {
        return supplChgTime;
    }

    public void setSupplChgTime(Integer supplChgTime) {
        this.supplChgTime = supplChgTime;
    }

    /**
     * The getter name is get plus the field name, which itself begins with get, hence the doubled
     * prefix seen on all the flag accessors.
     */
    public Boolean getGetPolyline() {
        return getPolyline;
    }

    public void setGetPolyline(Boolean getPolyline) {
        this.getPolyline = getPolyline;
    }

    public Boolean getGetAnnotations() {
        return getAnnotations;
    }

    public void setGetAnnotations(Boolean getAnnotations) {
        this.getAnnotations = getAnnotations;
    }

    public Boolean getGetAltCoordinates() {
        return getAltCoordinates;
    }

    public void setGetAltCoordinates(Boolean getAltCoordinates) {
        this.getAltCoordinates = getAltCoordinates;
    }

    public Boolean getPolySplitting() {
        return polySplitting;
    }

    public void setPolySplitting(Boolean polySplitting) {
        this.polySplitting = polySplitting;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    public Boolean getGetTariff() {
        return getTariff;
    }

    public void setGetTariff(Boolean getTariff) {
        this.getTariff = getTariff;
    }

    public Boolean getGetEco() {
        return getEco;
    }

    public void setGetEco(Boolean getEco) {
        this.getEco = getEco;
    }

    public Boolean getGetEcoCmp() {
        return getEcoCmp;
    }

    public void setGetEcoCmp(Boolean getEcoCmp) {
        this.getEcoCmp = getEcoCmp;
    }

    public HCIEcoParams getEcoParams() {
        return ecoParams;
    }

    public void setEcoParams(HCIEcoParams ecoParams) {
        this.ecoParams = ecoParams;
    }

    public Boolean getGetIST() {
        return getIST;
    }

    public void setGetIST(Boolean getIST) {
        this.getIST = getIST;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public HCITariffRequest getTrfReq() {
        return trfReq;
    }

    public void setTrfReq(HCITariffRequest trfReq) {
        this.trfReq = trfReq;
    }

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    public void setGetTrainComposition(Boolean getTrainComposition) {
        this.getTrainComposition = getTrainComposition;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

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

    /**
     * The accessor is spelled getCMZE with a capital C, so bean-style introspection sees a
     * property named CMZE, whereas Gson, reading fields directly, uses the field name cMZE by
     * default.
     */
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

}
