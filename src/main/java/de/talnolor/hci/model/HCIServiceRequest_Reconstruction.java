/*
 * A data holder extending HCIServiceRequest whose private fields each have one plain getter and
 * setter and all carry Gson's @Expose. Callers set the fields and pass the object on; the methods
 * do nothing but store and return values, with no checks or required call order. Fields tagged
 * @DefaultValue receive the same value from their Java initializers, so a new instance already
 * holds them, and the other scalar and object fields begin as null.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the implicit no-argument constructor, which also lets Gson create instances when
 * reading JSON.
 */
public class HCIServiceRequest_Reconstruction extends HCIServiceRequest {

    @Expose
    private String ctxRecon;
    @Expose
    @Extension({"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private HCIReconstructionBehaviour rBhv;
    /**
     * ctxRecon, date and program are plain strings with no initializer; they stay null until set
     * and, under Gson's default settings, are left out of written JSON while null.
     */
    @Expose
    private String date;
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
    @Expose
    private String program;
    @Expose
    private HCIEcoParams ecoParams;
    @Expose
    private HCITariffRequest trfReq;
    /**
     * outReconL and retReconL start empty, not null, and their getters return these same
     * instances, so entries added through a getter go straight into this request.
     */
    @Expose
    private List<HCIReconstruction> outReconL = new ArrayList<>();
    @Expose
    private List<HCIReconstruction> retReconL = new ArrayList<>();
    /**
     * Boxed Integer that is null until set; unboxing it into an int without a check throws
     * NullPointerException.
     */
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private Integer cMZE;
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private Integer cTFS;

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
     * No accessor validates: getters return the stored field, and setters overwrite it, null
     * included.
     */
    public String getCtxRecon() {
        return ctxRecon;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public HCIReconstructionBehaviour getRBhv() {
        return rBhv;
    }

    public void setRBhv(HCIReconstructionBehaviour rBhv) {
        this.rBhv = rBhv;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<HCIReconstruction> getOutReconL() {
        return outReconL;
    }

    /**
     * Keeps the caller's list by reference, so later edits to it show through, and passing null
     * replaces the empty default with null; setRetReconL works the same way.
     */
    public void setOutReconL(List<HCIReconstruction> outReconL) {
        this.outReconL = outReconL;
    }

    public List<HCIReconstruction> getRetReconL() {
        return retReconL;
    }

    public void setRetReconL(List<HCIReconstruction> retReconL) {
        this.retReconL = retReconL;
    }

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
     * Named getCMZE with a capital C, so bean-style introspection sees property CMZE, while Gson
     * by default reads the field under its own name cMZE.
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
