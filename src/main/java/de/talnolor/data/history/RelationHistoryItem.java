package de.talnolor.data.history;

import de.talnolor.data.request.download.DownloadInfo;

/**
 * A relation of the history (a start and target, or a station board) whose data may be downloaded for offline use.
 */
public interface RelationHistoryItem {

	/** The download of the relation's data, or null when it is not downloaded. */
	DownloadInfo getDownloadInfo();
}
