package de.talnolor.maps.screen;

import de.talnolor.data.DateTime;

/**
 * A live map that can replay a past time: time null means now, speed is the replay factor, jump
 * tells a new start time from a running tick.
 */
public interface MapHistoricTarget {
    void setHistoricTime(DateTime time, int speed, boolean jump);
}
