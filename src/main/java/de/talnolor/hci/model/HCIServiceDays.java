/*
 * Three service-day strings that can only be read. The trip search result states that service days
 * count from its timetable start, fpB.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

public class HCIServiceDays {

    @Expose
    private String sDaysR;
    @Expose
    private String sDaysI;
    @Expose
    private String sDaysB;

    public String getSDaysR() {
        return sDaysR;
    }

    public String getSDaysI() {
        return sDaysI;
    }

    public String getSDaysB() {
        return sDaysB;
    }
}
