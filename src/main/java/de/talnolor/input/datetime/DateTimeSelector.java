package de.talnolor.input.datetime;

import de.talnolor.data.DateTime;

/**
 * The time control of a request form. A null time means "now".
 */
public interface DateTimeSelector {

    DateTime getDateTime();

    void setDateTime(DateTime dateTime);

    /** Shows the time of the request again. */
    void refresh();
}
