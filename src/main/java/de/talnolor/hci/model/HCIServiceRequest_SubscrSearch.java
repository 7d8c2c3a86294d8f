/*
 * The body of a SubscrSearch frame. It carries only a user id.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_SubscrSearch extends HCIServiceRequest {

    @Expose
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
