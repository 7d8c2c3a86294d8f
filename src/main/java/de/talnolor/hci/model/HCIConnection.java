/*
 * Holds one connection record as a plain Gson data object. Every field carries @Expose, so a Gson
 * instance built with excludeFieldsWithoutExposeAnnotation reads and writes all of them, and the
 * accessors below only read or replace fields, with no checks. The implicit no-argument
 * constructor runs the field initializers, so lists start empty and flags, counters and enum
 * states start at the values shown; those values stay in place for keys absent from the JSON.
 * parConL nests further HCIConnection objects of the same shape.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import com.google.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;
import com.google.gson.annotations.Since;

import java.util.ArrayList;
import java.util.List;

public class HCIConnection {

    /**
     * Starts as an empty ArrayList rather than null, so a caller can iterate or add to it on a
     * fresh object; the same holds for ovwTrfRefL, msgL, parConL and userL.
     */
    @Expose
    private List<HCIConSection> secL = new ArrayList<>();
    @Expose
    private String ctxRecon;
    @Expose
    private HCIJourneyFreq freq;
    @Expose
    private HCIJourneyFreq freqRT;
    @Expose
    private List<HCITariffRef> ovwTrfRefL = new ArrayList<>();
    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();
    @Expose
    private HCIEco eco;
    /**
     * Has the same type as the enclosing class, so each nested entry carries its own lists and
     * defaults, and Gson recurses into it under the same rules.
     */
    @Expose
    private List<HCIConnection> parConL = new ArrayList<>();
    @Expose
    @Since(1.16)
    private List<HCIUser> userL = new ArrayList<>();
    @Expose
    private String cid;
    @Expose
    private String date;
    @Expose
    private String dur;
    @DefaultValue("0")
    @Expose
    private Integer chg = 0;
    @Expose
    private HCIServiceDays sDays;
    @DefaultValue("false")
    @Expose
    private Boolean isNotRdbl = false;
    @DefaultValue("-1")
    @Expose
    private Integer badSecRefX = -1;
    @DefaultValue("false")
    @Expose
    private Boolean isAlt = false;
    @DefaultValue("false")
    @Expose
    private Boolean hasAlt = false;
    @Expose
    private HCIJourneyStop dep;
    @Expose
    private HCIJourneyStop arr;
    @DefaultValue("U")
    @Expose
    private HCIConSubscriptionState conSubscr  = HCIConSubscriptionState.U;
    /**
     * The eight tag strings here recur unchanged on isSotCon and showARSLink, while sotCtxt lists
     * seven of them and resState and recState four; each tag matches an HCIExtension value.
     */
    @DefaultValue("0")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private Integer sotRating  = 0;
    @DefaultValue("false")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private Boolean isSotCon  = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private Boolean showARSLink = false;
    @DefaultValue("false")
    @Expose
    private Boolean isPref = false;
    @Expose
    @Extension({"DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private HCISOTContext sotCtxt;
    @Expose
    private Integer useableTime = -1;
    @Expose
    private String cksum;
    @Expose
    @Extension({"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private HCIReservationState resState = HCIReservationState.U;
    @Expose
    private HCITariffResult trfRes;
    @Expose
    @Extension("SBB.TZT.1")
    private HCIConnectionErrorType err = HCIConnectionErrorType.OK;
    @Expose
    @Extension({"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a"})
    private HCIReconstructionState recState = HCIReconstructionState.U;

    public String getCid() {
        return cid;
    }

    public void setCid(String value) {
        this.cid = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public String getDur() {
        return dur;
    }

    public void setDur(String value) {
        this.dur = value;
    }

    /**
     * Returns the boxed value as stored: after setChg(null), assigning this result to an int
     * throws NullPointerException; the Boolean and other Integer accessors behave the same way.
     */
    public Integer getChg() {
        return chg;
    }

    public void setChg(Integer value) {
        this.chg = value;
    }

    public HCIServiceDays getSDays() {
        return sDays;
    }

    public void setSDays(HCIServiceDays value) {
        this.sDays = value;
    }

    public Boolean getIsNotRdbl() {
        return isNotRdbl;
    }

    public void setIsNotRdbl(Boolean value) {
        this.isNotRdbl = value;
    }

    public Integer getBadSecRefX() {
        return badSecRefX;
    }

    public void setBadSecRefX(Integer value) {
        this.badSecRefX = value;
    }

    public Boolean getIsAlt() {
        return isAlt;
    }

    public void setIsAlt(Boolean value) {
        this.isAlt = value;
    }

    public Boolean getHasAlt() {
        return hasAlt;
    }

    public void setHasAlt(Boolean value) {
        this.hasAlt = value;
    }

    public HCIJourneyStop getDep() {
        return dep;
    }

    public void setDep(HCIJourneyStop value) {
        this.dep = value;
    }

    public HCIJourneyStop getArr() {
        return arr;
    }

    public void setArr(HCIJourneyStop value) {
        this.arr = value;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes what Gson will write for
     * this connection.
     */
    public List<HCIConSection> getSecL() {
        return this.secL;
    }

    /**
     * Replaces the reference outright: the passed list stays shared with the caller afterwards,
     * and passing null makes getSecL return null instead of an empty list.
     */
    public void setSecL(List<HCIConSection> secLArg) {
        this.secL = secLArg;
    }

    public String getCtxRecon() {
        return ctxRecon;
    }

    public void setCtxRecon(String value) {
        this.ctxRecon = value;
    }

    public HCIJourneyFreq getFreq() {
        return freq;
    }

    public void setFreq(HCIJourneyFreq value) {
        this.freq = value;
    }

    public HCIJourneyFreq getFreqRT() {
        return freqRT;
    }

    public void setFreqRT(HCIJourneyFreq value) {
        this.freqRT = value;
    }

    public HCITariffResult getTrfRes() {
        return this.trfRes;
    }

    public void setTrfRes(HCITariffResult trfRes) {
        this.trfRes = trfRes;
    }

    public List<HCITariffRef> getOvwTrfRefL() {
        return ovwTrfRefL;
    }

    public void setOvwTrfRefL(List<HCITariffRef> overviewTariffRefLArg) {
        this.ovwTrfRefL = overviewTariffRefLArg;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public void setMsgL(List<HCIMessage> msg) {
        this.msgL = msg;
    }

    public HCIEco getEco() {
        return eco;
    }

    public void setEco(HCIEco value) {
        this.eco = value;
    }

    public HCIConSubscriptionState getConSubscr() {
        return conSubscr;
    }

    public void setConSubscr(HCIConSubscriptionState value) {
        this.conSubscr = value;
    }

    public HCIReservationState getResState() {
        return resState;
    }

    public void setResState(HCIReservationState value) {
        this.resState = value;
    }

    public HCIReconstructionState getRecState() {
        return recState;
    }

    public void setRecState(HCIReconstructionState value) {
        this.recState = value;
    }

    public Integer getSotRating() {
        return sotRating;
    }

    public void setSotRating(Integer value) {
        this.sotRating = value;
    }

    public Boolean getIsSotCon() {
        return isSotCon;
    }

    public void setIsSotCon(Boolean value) {
        this.isSotCon = value;
    }

    public Boolean getShowARSLink() {
        return showARSLink;
    }

    public void setShowARSLink(Boolean value) {
        this.showARSLink = value;
    }

    public Boolean getIsPref() {
        return isPref;
    }

    public void setIsPref(Boolean value) {
        this.isPref = value;
    }

    public HCISOTContext getSotCtxt() {
        return sotCtxt;
    }

    public void setSotCtxt(HCISOTContext value) {
        this.sotCtxt = value;
    }

    public List<HCIConnection> getParConL() {
        return parConL;
    }

    public void setParConL(List<HCIConnection> parConCSArg) {
        this.parConL = parConCSArg;
    }

    public Integer getUseableTime() {
        return useableTime;
    }

    public void setUseableTime(Integer value) {
        this.useableTime = value;
    }

    public String getCksum() {
        return cksum;
    }

    public void setCksum(String value) {
        this.cksum = value;
    }

    public List<HCIUser> getUserL() {
        return this.userL;
    }

    public void setUserL(List<HCIUser> value) {
        this.userL = value;
    }

    public HCIConnectionErrorType getErr() {
        return err;
    }

    public void setErr(HCIConnectionErrorType value) {
        this.err = value;
    }
}
