package de.talnolor.data;

import de.talnolor.data.callback.SearchCallback;
import de.talnolor.push.RequestContext;

import java.util.List;

/**
 * A vehicle journey (a train, a bus run): its line, direction and stops.
 */
public interface RequestRepository extends Product {

	/** As a product, a journey is its line. */
	@Override
	default String getName() {
		return getLineName();
	}

	@Override
	default String getShortName() {
		return getLineName();
	}

	@Override
	default String getLongName() {
		return getTrainName() != null ? getTrainName() : getLineName();
	}

	/** The product class is not known for a journey (0). */
	@Override
	default int getProductClass() {
		return 0;
	}

	@Override
	default Icon getIcon() {
		return null;
	}


	String getLineName();

	String getCategory();

	String getRouteName();

	String getRouteNumber();

	String getTrainName();

	String getOperatorName();

	String getLineRc();

	String getPlatform();

	String getTrainType();

	int getTrackNumber();

	TalnolorDataTypes.ProblemState getProblemState();

	/** Name of the first stop of the journey. */
	String getOrg();

	/** Name of the last stop of the journey. */
	String getDest();

	StationJson getFrequency();

	JourneyHandle getHandle();

	boolean isCancelledJourney();

	boolean hasAllStops();

	/** Loads the stops of the whole journey and reports to the callback. */
	void addStopInfo(RequestContext context, SearchCallback callback);

	RouteSection getAllStops();

	/** The day the journey starts, from which its stop times count down; null while its stops are not loaded. */
	default DateTime getCountdownBase() {
		RouteSection stops = getAllStops();
		return stops != null ? stops.getDate() : null;
	}

	List<String> getRemarks();

	ProductStatistics getRouteInfo();
}
