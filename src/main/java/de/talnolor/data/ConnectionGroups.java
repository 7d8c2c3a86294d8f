package de.talnolor.data;

import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * The result of a connection search: the connections found for a request, in order.
 */
public interface ConnectionGroups extends LocationItem {

	int getCount();

	Connection getConnection(int index);

	void sortBy(TalnolorDataTypes.ConnectionSortMode sortMode);

	/** The request the connections were found for. */
	ConnectionRequest getRequest();

	/** Whether earlier connections can be searched. */
	boolean hasEarlier();

	/** Whether later connections can be searched. */
	boolean hasLater();

	Connection getFirstConnection();

	Connection getLastConnection();

	/** Why the search failed, or null. */
	RequestError getError();

	/** When the result was made. */
	DateTime getTime();

	boolean isComplete();

	SotInfo getSotInfo();

	/** Whether the connections come from offline timetable data; the searches here all run online. */
	default boolean isOffline() {
		return false;
	}

	/** Until when the offline data the connections come from is valid; null for connections found online. */
	default DateTime getValidUntil() {
		return null;
	}

	/** Whether any stop of the connections found has a real-time time. */
	default boolean hasRealtime() {
		for (int i = 0; i < getCount(); i++) {
			Connection connection = getConnection(i);
			for (int j = 0; connection != null && j < connection.getSectionCount(); j++) {
				ConSection section = connection.getSection(j);
				if (hasRealtime(section.getDepartureStop()) || hasRealtime(section.getArrivalStop())) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean hasRealtime(RouteEntry stop) {
		return stop != null && (stop.getRealtimeDepartureTime() >= 0 || stop.getRealtimeArrivalTime() >= 0);
	}

}
