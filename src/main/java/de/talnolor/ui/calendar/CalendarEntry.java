/*
 * Holds one appointment exactly as it was built: there are no setters, and each getter returns the
 * stored object itself, so callers get the very Date objects passed to the constructor.
 */
package de.talnolor.ui.calendar;

import java.util.Date;

/**
 * An appointment from the calendar: title, subtitle (its place) and start and end.
 */
public class CalendarEntry {

    private final String title;
    private final String subtitle;
    private final Date start;
    private final Date end;

    public CalendarEntry(String title, String subtitle, Date start, Date end) {
        this.title = title;
        this.subtitle = subtitle;
        this.start = start;
        this.end = end;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
