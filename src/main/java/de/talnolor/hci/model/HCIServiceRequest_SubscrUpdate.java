/*
 * The body of a SubscrUpdate frame. It holds the same fields as a SubscrCreate body, namely the
 * user id, the five subscription parts, the channels and the language, plus the subscrId of the
 * subscription being changed.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HCIServiceRequest_SubscrUpdate extends HCIServiceRequest {

    /**
     * Boxed, so it stays null until set. Gson by default leaves null fields out of the JSON.
     */
    @Expose
    private Integer subscrId;
    @Expose
    private String userId;
    @Expose
    private HCISubscrIntvl intvlSubscr;
    @Expose
    private HCISubscrJourney jnySubscr;
    @Expose
    private HCISubscrCon conSubscr;
    @Expose
    private HCISubscrStatistics statSubscr;
    @Expose
    private HCISubscrRSS rssSubscr;
    /**
     * The list is stored as given, not copied, so later changes to the caller's list show in this
     * request.
     */
    @Expose
    private List<HCISubscrChannel> channels;
    @Expose
    private String language;

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIntvlSubscr(HCISubscrIntvl intvlSubscr) {
        this.intvlSubscr = intvlSubscr;
    }

    public void setJnySubscr(HCISubscrJourney jnySubscr) {
        this.jnySubscr = jnySubscr;
    }

    public void setConSubscr(HCISubscrCon conSubscr) {
        this.conSubscr = conSubscr;
    }

    public void setStatSubscr(HCISubscrStatistics statSubscr) {
        this.statSubscr = statSubscr;
    }

    public void setRssSubscr(HCISubscrRSS rssSubscr) {
        this.rssSubscr = rssSubscr;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
