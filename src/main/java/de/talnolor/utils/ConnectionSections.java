package de.talnolor.utils;

import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.FootWalk;

/**
 * Lengths of a connection's sections in minutes, for the bar graph: each journey starts a group;
 * walks are added to the group before them.
 */
public final class ConnectionSections {

	private ConnectionSections() {
	}

	public static boolean startsGroup(Connection connection, int index) {
		return !(connection.getSection(index) instanceof FootWalk);
	}

	/** The section's own duration in minutes. */
	public static int getDuration(Connection connection, int index) {
		return DelayUtils.toMinutes(connection.getSection(index).getDuration());
	}

	/**
	 * The minutes from the section's arrival to the next section's departure; 0 after the last
	 * section or when a time is unknown.
	 */
	public static int getWalkDuration(Connection connection, int index) {
		if (index + 1 >= connection.getSectionCount()) {
			return 0;
		}
		ConSection section = connection.getSection(index);
		ConSection next = connection.getSection(index + 1);
		int arrival = DelayUtils.getEffectiveTime(section.getArrivalStop(), true);
		int departure = DelayUtils.getEffectiveTime(next.getDepartureStop(), false);
		if (arrival < 0 || departure < 0) {
			return 0;
		}
		return DelayUtils.getDifference(departure, arrival);
	}
}
