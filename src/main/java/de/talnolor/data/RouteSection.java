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
}
