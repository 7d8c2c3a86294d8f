package de.talnolor.data;

/**
 * A stop of a journey or connection with its planned and real-time times and platforms. Times are
 * time codes (HHMM plus 2400 per day after the connection's day), -1 when there is none.
 */
public interface RouteEntry {

	Location getLocation();

	int getArrivalTime();

	int getDepartureTime();

	int getRealtimeArrivalTime();

	int getRealtimeDepartureTime();

	String getArrivalPlatform();

	String getDeparturePlatform();

	String getRealtimeArrivalPlatform();

	String getRealtimeDeparturePlatform();

	boolean isArrivalCanceled();

	boolean isDepartureCanceled();
}
