package de.talnolor.data;

/**
 * A stop of a journey or connection with its planned and real-time times and platforms. Times are
 * time codes (HHMM plus 2400 per day after the connection's day), -1 when there is none.
 */
public interface RouteEntry extends LocationItem {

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

	/** The planned time of the stop: its departure, or its arrival where it has none. */
	default int getScheduledTime() {
		return getDepartureTime() >= 0 ? getDepartureTime() : getArrivalTime();
	}

	/** The real-time counterpart of {@link #getScheduledTime()}, -1 when there is none. */
	default int getRealTime() {
		return getDepartureTime() >= 0 ? getRealtimeDepartureTime() : getRealtimeArrivalTime();
	}

	/** A real-time arrival later than planned. */
	default boolean isArrivalDelayed() {
		return getRealtimeArrivalTime() >= 0 && getArrivalTime() >= 0 && DelayUtils.getDifference(getRealtimeArrivalTime(), getArrivalTime()) > 0;
	}

	/** A real-time departure later than planned. */
	default boolean isDepartureDelayed() {
		return getRealtimeDepartureTime() >= 0 && getDepartureTime() >= 0 && DelayUtils.getDifference(getRealtimeDepartureTime(), getDepartureTime()) > 0;
	}

	/** A real-time arrival platform other than the planned one. */
	default boolean isArrivalPlatformChanged() {
		return getRealtimeArrivalPlatform() != null && !getRealtimeArrivalPlatform().equals(getArrivalPlatform());
	}

	/** A real-time departure platform other than the planned one. */
	default boolean isDeparturePlatformChanged() {
		return getRealtimeDeparturePlatform() != null && !getRealtimeDeparturePlatform().equals(getDeparturePlatform());
	}

	/** Whether the stop is cancelled for arriving or leaving. */
	default boolean isCancelled() {
		return isArrivalCanceled() || isDepartureCanceled();
	}

	/** Whether the journey ends here: it arrives but does not leave again. */
	default boolean isFinalDestination() {
		return getArrivalTime() >= 0 && getDepartureTime() < 0;
	}
}
