package de.talnolor.utils;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.RouteEntry;

/**
 * Times of a connection's sections.
 */
public final class ConnectionUtils {

	private ConnectionUtils() {
	}

	/**
	 * The section's departure (or arrival) on the connection's day, real-time when known, else as
	 * planned. Time codes past 2400 fall on the following days.
	 */
	public static DateTime getSectionTime(Connection connection, ConSection section, boolean departure) {
		RouteEntry stop = departure ? section.getDepartureStop() : section.getArrivalStop();
		int time = DelayUtils.getEffectiveTime(stop, !departure);
		return new DateTime(connection.getDepartureDate().getDayNumber(), time);
	}

	/** Minutes the stop's real time is later than planned (negative when early); 0 without a real time. */
	public static int toDelayMinutes(RouteEntry stop) {
		return stop == null || stop.getRealTime() < 0 ? 0 : DelayUtils.getDifference(stop.getRealTime(), stop.getScheduledTime());
	}

	/** Milliseconds until the next full minute, so a minute timer ticks with the clock. */
	public static long getInitialDelay() {
		return 60000 - System.currentTimeMillis() % 60000;
	}
}
