package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * The journeys under way inside a rectangle (south-west and north-east corner) at a date and time
 * (yyyyMMdd, HHmmss), with their positions.
 */
public class HCIServiceRequest_JourneyGeoPos extends HCIServiceRequest {

    public static class Rect {
        @Expose
        private HCICoord llCrd;
        @Expose
        private HCICoord urCrd;

        public Rect(HCICoord llCrd, HCICoord urCrd) {
            this.llCrd = llCrd;
            this.urCrd = urCrd;
        }
    }

    @Expose
    private Rect rect;
    @Expose
    private String date;
    @Expose
    private String time;

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
