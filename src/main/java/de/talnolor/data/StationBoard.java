package de.talnolor.data;

import de.talnolor.data.request.stationtable.JourneyRequest;

/**
 * A station board result: the departures or arrivals found for a request.
 */
public interface StationBoard {

	JourneyRequest getRequest();

	int getCount();

	StationBoardEntry getItem(int index);

	/** Whether the result came from data stored on the device. */
	boolean hasOfflineData();

	/** When the stored data was made, if the result came from it. */
	DateTime getDataDate();
}
