package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A connection search: the connection data plus the date and time the search starts from
 * (outFrwd true: departure at or after, false: arrival at or before).
 */
public class HCIServiceRequest_TripSearch extends HCIServiceRequest_ConnectionData {

    @Expose
    private String outDate;
    @Expose
    private String outTime;

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }
}
