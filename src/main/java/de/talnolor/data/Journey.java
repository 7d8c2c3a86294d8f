package de.talnolor.data;

/**
 * A section of a connection travelled on one journey, from its departure to its arrival stop.
 */
public interface Journey extends ConSection, RequestRepository {

	int getParTrCount();

	/** A journey running in parallel (coupled trains). */
	RequestRepository getParTr(int index);

	boolean isJourney();

	void setReservation(Reservation reservation);

	Reservation getReservation();

	String getNote();

	String getInfo();

	DateTime getDepartureDate();

	/** Number of stops from departure to arrival, both included. */
	int getStopCount();

	RouteEntry getStop(int index);

	Attributes<OperatingPeriod> getOpDays();

	Attributes<String> getNames();

	Attributes<String> getNumbers();

	Attributes<String> getDirs();

	int getPrevStopIndex();

	int getProgress();

	boolean isCompleted();

	/** Replaces the stops of the whole journey, e.g. with those loaded for an earlier copy of it; null drops them. */
	void setAllStops(RouteSection allStops);

	/** The next journey of the connection the section belongs to, or null. */
	Journey getNextJourney();

	/** Whether the journey stops between its departure and arrival stop. */
	default boolean hasIntermediateStops() {
		return getStopCount() > 2;
	}

	@Override
	default boolean isPushAvailable() {
		return getHandle() != null;
	}

	@Override
	String getName();

	/** A journey section is drawn with its section style. */
	@Override
	default Icon getIcon() {
		return getStyle();
	}
}
