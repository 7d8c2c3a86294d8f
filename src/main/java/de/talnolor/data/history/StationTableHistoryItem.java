package de.talnolor.data.history;

import de.talnolor.data.request.stationtable.JourneyRequest;

/**
 * A station with the direction its board was filtered for, kept as a board request without time.
 */
public class StationTableHistoryItem extends StationTableRequestHistoryItem {

	public StationTableHistoryItem(JourneyRequest request) {
		super(request);
	}
}
