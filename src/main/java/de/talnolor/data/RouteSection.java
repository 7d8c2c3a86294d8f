package de.talnolor.data;

/**
 * All stops of a journey with the days it runs.
 */
public interface RouteSection {

	int getStopCount();

	RouteEntry getStop(int index);

	/** The day the journey starts; stop times count from this day. */
	DateTime getDate();

	OperatingPeriod getOperatingPeriod();

	Attributes<Restriction> getRestrictions();
}
