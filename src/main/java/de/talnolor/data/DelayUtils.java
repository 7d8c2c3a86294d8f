package de.talnolor.data;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Arithmetic on time codes (HHMM plus 2400 per following day) and durations in the same form, and
 * the checksum that identifies a connection.
 */
public final class DelayUtils {

	private DelayUtils() {
	}

	/** Minutes of a time code or duration; 2630 gives 1590 (one day, 2 hours, 30 minutes). */
	public static int toMinutes(int code) {
		if (code < 0) {
			return -toMinutes(-code);
		}
		return code / 2400 * 24 * 60 + code % 2400 / 100 * 60 + code % 100;
	}

	/** The duration code of a number of minutes; 1590 gives 2630. */
	public static int toDuration(int minutes) {
		if (minutes < 0) {
			return -toDuration(-minutes);
		}
		return minutes / (24 * 60) * 2400 + minutes % (24 * 60) / 60 * 100 + minutes % 60;
	}

	/** Minutes from time code b to time code a; positive when a is later. */
	public static int getDifference(int a, int b) {
		return toMinutes(a) - toMinutes(b);
	}

	/** The delay in minutes of a real-time time code against the planned one, as text. */
	public static String computeDelay(int realtime, int scheduled) {
		return String.valueOf(getDifference(realtime, scheduled));
	}

	/**
	 * The real-time arrival or departure time of the stop when known, else the planned one; -1 when
	 * there is neither.
	 */
	public static int getEffectiveTime(RouteEntry entry, boolean arrival) {
		int realtime = arrival ? entry.getRealtimeArrivalTime() : entry.getRealtimeDepartureTime();
		if (realtime >= 0) {
			return realtime;
		}
		return arrival ? entry.getArrivalTime() : entry.getDepartureTime();
	}

	/**
	 * Whether one of the found connections departs on the day searched for; true without a search
	 * day.
	 */
	public static boolean isSearchDateValid(DateTime searchDate, ConnectionGroups groups) {
		if (searchDate == null) {
			return true;
		}
		for (int i = 0; i < groups.getCount(); i++) {
			Connection connection = groups.getConnection(i);
			DateTime departure = new DateTime(connection.getDepartureDate().getDayNumber(), connection.getDepartureStop().getDepartureTime());
			if (departure.getDayNumber() == searchDate.getDayNumber()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops of the journey between its departure and its arrival stop; a mode other than 0 counts the arrival
	 * stop too. With addRealtime, stops cancelled in real time are left out. A maxStops of 0 or more caps the count.
	 */
	public static int countStops(Journey journey, int mode, boolean addRealtime, int maxStops) {
		int count = 0;
		for (int i = 1; i < journey.getStopCount() - (mode == 0 ? 1 : 0); i++) {
			if (!addRealtime || !journey.getStop(i).isCancelled()) {
				count++;
			}
		}
		return maxStops >= 0 ? Math.min(count, maxStops) : count;
	}

	/**
	 * Indexes of the first and the last journey section of the connection, or null when it has no
	 * journey section.
	 */
	public static int[] getJourneyBounds(Connection connection) {
		int first = -1;
		int last = -1;
		for (int i = 0; i < connection.getSectionCount(); i++) {
			if (connection.getSection(i) instanceof Journey) {
				if (first < 0) {
					first = i;
				}
				last = i;
			}
		}
		return first < 0 ? null : new int[]{first, last};
	}

	/**
	 * A hex digest over the stops, times and lines of all sections. NORMAL also covers the day, so
	 * the same trip on another day differs; ANYDAY does not.
	 */
	public static String calculateChecksum(Connection connection, TalnolorDataTypes.ConnectionChecksumType type) {
		StringBuilder text = new StringBuilder();
		if (type == TalnolorDataTypes.ConnectionChecksumType.NORMAL && connection.getDepartureDate() != null) {
			text.append(connection.getDepartureDate().getDayNumber());
		}
		for (int i = 0; i < connection.getSectionCount(); i++) {
			ConSection section = connection.getSection(i);
			text.append('|').append(section instanceof Journey ? ((Journey) section).getLineName() : "walk");
			appendStop(text, section.getDepartureStop(), false);
			appendStop(text, section.getArrivalStop(), true);
		}
		return digest(text);
	}

	/**
	 * The same digest for the part of a journey from one stop to another (indices into its stops), as a connection
	 * of that one section has it.
	 */
	public static String computeChecksum(RequestRepository journey, TalnolorDataTypes.ConnectionChecksumType type, int from, int to) {
		RouteSection stops = journey.getAllStops();
		StringBuilder text = new StringBuilder();
		if (type == TalnolorDataTypes.ConnectionChecksumType.NORMAL && stops.getDate() != null) {
			text.append(stops.getDate().getDayNumber());
		}
		text.append('|').append(journey.getLineName());
		appendStop(text, stops.getStop(from), false);
		appendStop(text, stops.getStop(to), true);
		return digest(text);
	}

	private static String digest(StringBuilder text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void appendStop(StringBuilder text, RouteEntry stop, boolean arrival) {
		Location location = stop.getLocation();
		text.append('|').append(location != null ? location.getData() : "")
				.append('@').append(arrival ? stop.getArrivalTime() : stop.getDepartureTime());
	}
}
