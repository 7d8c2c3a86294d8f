package de.talnolor.input.departure;

import de.talnolor.data.DateTime;

/**
 * A request whose time and direction a form edits.
 */
public interface RequestSource {

    DateTime getDateTime();

    void setDateTime(DateTime dateTime);

    boolean isDeparture();

    void setDeparture(boolean departure);
}
