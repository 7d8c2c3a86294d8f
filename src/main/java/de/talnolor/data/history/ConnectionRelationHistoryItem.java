package de.talnolor.data.history;

import de.talnolor.data.request.download.DownloadInfo;

import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * A start and target searched together, kept as a search without time.
 */
public class ConnectionRelationHistoryItem extends ConnectionRequestHistoryItem implements RelationHistoryItem {

	public ConnectionRelationHistoryItem(ConnectionRequest request) {
		super(request);
	}

	/** Nothing in the app downloads relations, so none has a download. */
	@Override
	public DownloadInfo getDownloadInfo() {
		return null;
	}
}
