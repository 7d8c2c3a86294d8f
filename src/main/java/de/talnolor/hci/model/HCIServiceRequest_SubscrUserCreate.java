/*
 * The body of a SubscrUserCreate frame. It carries only the notification channels.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HCIServiceRequest_SubscrUserCreate extends HCIServiceRequest {

    @Expose
    private List<HCISubscrChannel> channels;

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }
}
