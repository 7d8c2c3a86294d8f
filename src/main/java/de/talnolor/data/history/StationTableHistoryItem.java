package de.talnolor.data.history;

import de.talnolor.data.request.download.DownloadInfo;

import de.talnolor.data.request.stationtable.JourneyRequest;

/**
 * A station with the direction its board was filtered for, kept as a board request without time.
 */
public class StationTableHistoryItem extends StationTableRequestHistoryItem implements RelationHistoryItem {

	public StationTableHistoryItem(JourneyRequest request) {
		super(request);
	}

	/** Nothing in the app downloads relations, so none has a download. */
	@Override
	public DownloadInfo getDownloadInfo() {
		return null;
	}
}
