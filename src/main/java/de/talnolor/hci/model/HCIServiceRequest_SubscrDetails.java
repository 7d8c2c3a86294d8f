/*
 * The body of a SubscrDetails frame. It names a user and the id of a subscription.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_SubscrDetails extends HCIServiceRequest {

    @Expose
    private String userId;
    /**
     * Boxed, so it stays null until set.
     */
    @Expose
    private Integer subscrId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }
}
