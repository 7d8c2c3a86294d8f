package de.talnolor.data;

/**
 * The value sets of the data model.
 */
public final class TalnolorDataTypes {

	private TalnolorDataTypes() {
	}

	/** Whether a connection is an alternative to another one. */
	public enum Alternatives { NO_ALTERNATIVE, IS_ALTERNATIVE }

	/** How likely a change between two sections is reached. */
	public enum ChangeRating { NO_INFO, GUARANTEED, REACHABLE, UNLIKELY, IMPOSSIBLE }

	/** NORMAL includes the day, ANYDAY leaves it out. */
	public enum ConnectionChecksumType { NORMAL, ANYDAY }

	public enum ConnectionErrorType { OK, PARTIAL, ERROR }

	/** Connections made of one individual transport only, or NONE for public transport. */
	public enum ConnectionGisType { NONE, WALKONLY, BIKEONLY, CARONLY }

	/** Kind of an individual transport section. */
	public enum IVGisType { UNKNOWN, WALK, TRANSFER, BIKE, CAR, KISSRIDE, PARKRIDE, TAXI, TETA, CHECKIN, CHECKOUT, DEVIATION }

	public enum ProblemState { NONE, CANCEL, TOOEARLY, TOOLATE }

	public enum ReservationState { UNKNOWN, NOT_REQUIRED, POSSIBLE, REQUIRED }

	public enum SubscriptionState { NO, YES }

	public enum ConnectionSortMode { DEPARTURE, ARRIVAL, DURATION, CHANGES }

	public enum FlyoutType { LOCATION, JOURNEY }

	public enum MessageGroup { DEFAULT, TAGGED }

	public enum NetworkStatuscodes { OK, ERROR_CERTIFICATE, ERROR_OUT_OF_MEMORY }

	public enum RealtimeMode { REALTIME, NO_REALTIME, HYBRID }

	public enum SearchMode { ONLINE, OFFLINE_ONLY }

	/** Where a search on trip starts. */
	public enum SotMode { UNKNOWN, IN_TRAIN, AT_CHANGE_STOP, AT_DESTINATION, AT_PASSED_STOP }
}
