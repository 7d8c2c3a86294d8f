/*
 * Holds two static history lists, one of connection start and target pairs and one of station
 * board relations. Each is kept under its own name in the history store and rebuilt from text by
 * its own factory.
 */
package de.talnolor.data.history;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.stationtable.JourneyRequest;

/**
 * The lists of places used together.
 */
public final class RelationHistoryManager {

	/**
	 * Entries are read back with ConnectionRequest.parse, the text form the entries write through
	 * getRequestParams.
	 */
	private static final HistoryList<ConnectionRelationHistoryItem> CONNECTION_RELATIONS = new HistoryList<>("connectionRelations",
			new HistoryList.Factory<ConnectionRelationHistoryItem>() {
				@Override
				public ConnectionRelationHistoryItem create(String data) {
					return new ConnectionRelationHistoryItem(ConnectionRequest.parse(data));
				}
			});
	private static final HistoryList<StationTableHistoryItem> STATION_TABLE_RELATIONS = new HistoryList<>("stationTableRelations",
			new HistoryList.Factory<StationTableHistoryItem>() {
				@Override
				public StationTableHistoryItem create(String data) {
					// Reads back the text the request's serialize wrote for getData.
					return new StationTableHistoryItem(new JourneyRequest(data));
				}
			});

	private RelationHistoryManager() {
	}

	/** Starts and targets of connection searches. */
	public static HistoryList<ConnectionRelationHistoryItem> getConnectionRelations() {
		return CONNECTION_RELATIONS;
	}

	/** Stations with the direction of their boards. */
	public static HistoryList<StationTableHistoryItem> getStationTableRelations() {
		return STATION_TABLE_RELATIONS;
	}
}
