package de.talnolor.data;

import de.talnolor.data.request.stationtable.JourneyRequest;


/**
 * A station board result: the entries found for a request.
 */
public interface StationBoard {

	JourneyRequest getRequest();

}
