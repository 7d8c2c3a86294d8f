package de.talnolor.input.datetime;

import de.talnolor.data.DateTime;
import de.talnolor.data.request.stationtable.JourneyRequest;

/**
 * A station board request form, as its controls and pickers see it.
 */
public interface StationMapListener {

    void setRequest(JourneyRequest request);

    void setDateTime(DateTime dateTime);

    DateTime getDateTime();
}
