/*
 * The body of a SubscrUserUpdate frame. It holds a user id and the list of channels to send for
 * that user.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HCIServiceRequest_SubscrUserUpdate extends HCIServiceRequest {

    @Expose
    private String userId;
    /**
     * The list is stored by reference, not copied.
     */
    @Expose
    private List<HCISubscrChannel> channels;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }
}
