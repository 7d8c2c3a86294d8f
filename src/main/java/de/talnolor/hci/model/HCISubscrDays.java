/*
 * Holds the service days of a subscription as three strings, beginDate, endDate and selectedDays,
 * whose format the shown code does not check.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCISubscrDays {

    @Expose
    private String beginDate;
    @Expose
    private String endDate;
    @Expose
    private String selectedDays;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSelectedDays(String selectedDays) {
        this.selectedDays = selectedDays;
    }
}
