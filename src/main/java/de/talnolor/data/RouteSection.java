package de.talnolor.data;

import de.talnolor.data.impl.AttributesImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * All stops of a journey with the days it runs.
 */
public interface RouteSection {

	int getStopCount();

	RouteEntry getStop(int index);

	/** The day the journey starts; stop times count from this day. */
	DateTime getDate();

	OperatingPeriod getOperatingPeriod();

	/** The operating period as a list: empty when there is none. */
	default Attributes<OperatingPeriod> getOperatingPeriods() {
		List<OperatingPeriod> periods = new ArrayList<>();
		if (getOperatingPeriod() != null) {
			periods.add(getOperatingPeriod());
		}
		return new AttributesImpl<>(periods);
	}

	Attributes<Restriction> getRestrictions();

	/** The end of the journey's path with the distance to it; stored journeys carry no path (null). */
	default IntermediateStop getLastPoint() {
		return null;
	}

	/** Index of the stop the vehicle passed last, -1 when its position is not known (as for stored journeys). */
	default int getCurrentEntryIndex() {
		return -1;
	}

	/** Percent of the way from that stop to the next, -1 when not known. */
	default int getCurrentProgress() {
		return -1;
	}
}
