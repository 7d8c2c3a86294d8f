package de.talnolor.data;

/**
 * A connection from a departure to an arrival stop, made of sections (journeys and walks).
 */
public interface Connection extends LocationItem {

	RouteEntry getDepartureStop();

	RouteEntry getArrivalStop();

	/** The day the connection starts; stop times count from this day. */
	DateTime getDepartureDate();

	/** Duration as a time code (HHMM). */
	int getDuration();

	int getUsableTime();

	int getDistance();

	int getTrainCount();

	int getSectionCount();

	ConSection getSection(int index);

	OperatingPeriod getOpDays();

	double getEcoValue();

	String getId();

	TalnolorDataTypes.ConnectionGisType getGisType();

	boolean isImpAttrAvail();

	/** Key from which the server rebuilds the connection. */
	String getRecKey();

	int getBadElementIndex();

	TalnolorDataTypes.ProblemState getProblemState();

	TalnolorDataTypes.Alternatives getAltState();

	TalnolorDataTypes.ChangeRating getChangeRating();

	TalnolorDataTypes.SubscriptionState getSubscriptionState();

	ConnectionOverview getTariffInfo();

	/** Where the tariff offer came from, handed to the ticket shop with it; null if unknown. */
	String getTariffSource();

	int getHint();

	boolean isSotAllowed();

	boolean isPrefRoute();

	SotInfo getTicketInfo();

	TalnolorDataTypes.ReservationState getReservationState();


	String getChecksum();

	String getChecksumAnyDay();

	TalnolorDataTypes.ConnectionErrorType getErrorType();

	/** Number of changes between journeys. */
	default int getChangeCount() {
		return Math.max(0, getTrainCount() - 1);
	}

	/** Name of the departure stop. */
	default String getOriginName() {
		Location location = getDepartureStop().getLocation();
		return location != null ? location.getName() : null;
	}

	/** Name of the arrival stop. */
	default String getDestinationName() {
		Location location = getArrivalStop().getLocation();
		return location != null ? location.getName() : null;
	}
}
