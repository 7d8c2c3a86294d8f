package de.talnolor.data.history;

import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.stationtable.JourneyRequest;

/**
 * The history lists of the app: places, stations, connection searches, station boards and stored
 * connections. A favourite is an entry marked so; it stays when its list is cleared.
 */
public final class FavoriteManager {

	private static final HistoryList<HistoryEntry> LOCATIONS = new HistoryList<>("locations", new HistoryList.Factory<HistoryEntry>() {
		@Override
		public HistoryEntry create(String data) {
			return new HistoryEntry(new Location(null, data));
		}
	});
	private static final HistoryList<HistoryEntry> STATIONS = new HistoryList<>("stations", new HistoryList.Factory<HistoryEntry>() {
		@Override
		public HistoryEntry create(String data) {
			return new HistoryEntry(new Location(null, data));
		}
	});
	private static final HistoryList<ConnectionRequestHistoryItem> CONNECTION_REQUESTS = new HistoryList<>("connectionRequests",
			new HistoryList.Factory<ConnectionRequestHistoryItem>() {
				@Override
				public ConnectionRequestHistoryItem create(String data) {
					return new ConnectionRequestHistoryItem(ConnectionRequest.parse(data));
				}
			});
	private static final HistoryList<StationTableRequestHistoryItem> STATION_TABLE_REQUESTS = new HistoryList<>("stationTableRequests",
			new HistoryList.Factory<StationTableRequestHistoryItem>() {
				@Override
				public StationTableRequestHistoryItem create(String data) {
					return new StationTableRequestHistoryItem(new JourneyRequest(data));
				}
			});
	private static final HistoryList<ConnectionHistoryItem> STORED_CONNECTIONS = new HistoryList<>("storedConnections",
			new HistoryList.Factory<ConnectionHistoryItem>() {
				@Override
				public ConnectionHistoryItem create(String data) {
					return new ConnectionHistoryItem(ConnectionJsonConverter.fromJson(data));
				}
			});

	private FavoriteManager() {
	}

	/** All places used, stations included. */
	public static HistoryList<HistoryEntry> getLocationHistory() {
		return LOCATIONS;
	}

	public static HistoryList<HistoryEntry> getStationHistory() {
		return STATIONS;
	}

	/** The places to offer while typing a location. */
	public static HistoryList<HistoryEntry> getHistory() {
		return LOCATIONS;
	}

	public static HistoryList<ConnectionRequestHistoryItem> getConnectionHistory() {
		return CONNECTION_REQUESTS;
	}

	public static HistoryList<StationTableRequestHistoryItem> getStationTableHistory() {
		return STATION_TABLE_REQUESTS;
	}

	public static HistoryList<ConnectionHistoryItem> getStoredConnections() {
		return STORED_CONNECTIONS;
	}

	public static boolean isFavorite(Location location) {
		HistoryEntry entry = LOCATIONS.find(new HistoryEntry(location));
		return entry != null && entry.isFavorite();
	}

	/** Marks the place as favourite, adding it to the history, or removes the mark. */
	public static void setFavorite(Location location, boolean favorite) {
		HistoryEntry entry = LOCATIONS.find(new HistoryEntry(location));
		if (entry == null && favorite) {
			entry = new HistoryEntry(location);
			entry.setFavorite(true);
			LOCATIONS.add(entry);
		} else if (entry != null) {
			entry.setFavorite(favorite, true);
		}
	}

	public static boolean isFavorite(JourneyRequest request) {
		StationTableRequestHistoryItem item = STATION_TABLE_REQUESTS.find(new StationTableRequestHistoryItem(request));
		return item != null && item.isFavorite();
	}

	/** Marks the station board request as favourite, adding it to the history, or removes the mark. */
	public static void setFavorite(JourneyRequest request, boolean favorite) {
		StationTableRequestHistoryItem item = STATION_TABLE_REQUESTS.find(new StationTableRequestHistoryItem(request));
		if (item == null && favorite) {
			item = new StationTableRequestHistoryItem(request);
			item.setFavorite(true);
			STATION_TABLE_REQUESTS.add(item);
		} else if (item != null) {
			item.setFavorite(favorite, true);
		}
	}

	/** Whether the connection is among the stored connections. */
	public static boolean isStored(Connection connection) {
		return STORED_CONNECTIONS.find(new ConnectionHistoryItem(connection)) != null;
	}

	/** Records when the data of a stored connection was requested; nothing happens for one not stored. */
	public static void setRequestTimestamp(Connection connection, DateTime timestamp) {
		ConnectionHistoryItem item = STORED_CONNECTIONS.find(new ConnectionHistoryItem(connection));
		if (item != null && timestamp != null) {
			item.setTimestamp(timestamp.getMillis());
			STORED_CONNECTIONS.save();
		}
	}

	/** The time up to which the data of a stored connection is known (when it was requested), or null if not stored. */
	public static DateTime getValidUntil(Connection connection) {
		ConnectionHistoryItem item = STORED_CONNECTIONS.find(new ConnectionHistoryItem(connection));
		return item != null ? new DateTime(item.getTimestamp()) : null;
	}

	/** Removes the place from the history, the stations' list included. */
	public static void removeLocationFavorite(Location location) {
		LOCATIONS.remove(new HistoryEntry(location));
		STATIONS.remove(new HistoryEntry(location));
	}

	/** Removes the connection from the stored connections. */
	public static void removeConnectionFavorite(Connection connection) {
		STORED_CONNECTIONS.remove(new ConnectionHistoryItem(connection));
	}

	/** Removes the station board request from the history. */
	public static void removeStationTableFavorite(JourneyRequest request) {
		STATION_TABLE_REQUESTS.remove(new StationTableRequestHistoryItem(request));
	}

	/**
	 * Marks the search as favourite, or removes the mark. Without withTime the favourite is the
	 * search for "now" from the same start to the same target.
	 */
	public static void setRequestFavorite(ConnectionRequest request, boolean withTime, boolean favorite) {
		ConnectionRequestHistoryItem item = new ConnectionRequestHistoryItem(timed(request, withTime));
		ConnectionRequestHistoryItem stored = CONNECTION_REQUESTS.find(item);
		if (stored == null && favorite) {
			item.setFavorite(true);
			CONNECTION_REQUESTS.add(item);
		} else if (stored != null) {
			stored.setFavorite(favorite, true);
		}
	}

	/** Whether the search, with or without its time, is a favourite. */
	public static boolean isRequestFavorite(ConnectionRequest request, boolean withTime) {
		ConnectionRequestHistoryItem item = CONNECTION_REQUESTS.find(new ConnectionRequestHistoryItem(timed(request, withTime)));
		return item != null && item.isFavorite();
	}

	/** Removes the search, with or without its time, from the history. */
	public static void removeRequestFavorite(ConnectionRequest request, boolean withTime) {
		CONNECTION_REQUESTS.remove(new ConnectionRequestHistoryItem(timed(request, withTime)));
	}

	private static ConnectionRequest timed(ConnectionRequest request, boolean withTime) {
		if (withTime) {
			return request;
		}
		ConnectionRequest copy = new ConnectionRequest(request);
		copy.setDateTime(null);
		return copy;
	}
}
