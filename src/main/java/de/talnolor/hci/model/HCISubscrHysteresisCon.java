/*
 * Holds three optional Integer settings for a subscription's notifications: minDeviationInterval,
 * notificationStart and notifyDepartureWithoutRT. Being boxed Integers, each stays null until its
 * setter runs, while an int field would default to 0.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCISubscrHysteresisCon {

    @Expose
    private Integer minDeviationInterval;
    @Expose
    private Integer notificationStart;
    @Expose
    private Integer notifyDepartureWithoutRT;

    public void setMinDeviationInterval(Integer minDeviationInterval) {
        this.minDeviationInterval = minDeviationInterval;
    }

    public void setNotificationStart(Integer notificationStart) {
        this.notificationStart = notificationStart;
    }

    public void setNotifyDepartureWithoutRT(Integer notifyDepartureWithoutRT) {
        this.notifyDepartureWithoutRT = notifyDepartureWithoutRT;
    }
}
