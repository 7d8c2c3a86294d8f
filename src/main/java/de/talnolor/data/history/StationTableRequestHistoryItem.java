package de.talnolor.data.history;

import de.talnolor.data.request.stationtable.JourneyRequest;

/**
 * A station board request in the history.
 */
public class StationTableRequestHistoryItem extends HistoryItem {

	private final JourneyRequest request;

	public StationTableRequestHistoryItem(JourneyRequest request) {
		this.request = request;
	}

	public JourneyRequest getRequest() {
		return request;
	}

	/** Whether the board was for a given time (else for "now"). */
	public boolean hasTime() {
		return request.getDateTime() != null;
	}

	@Override
	public String getData() {
		return request.serialize();
	}
}
