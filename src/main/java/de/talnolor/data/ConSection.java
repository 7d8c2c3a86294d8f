package de.talnolor.data;

import de.talnolor.data.callback.Callback;
import de.talnolor.push.RequestContext;

/**
 * One section of a connection: a journey or an individual transport (walk, bike, ...).
 */
public interface ConSection extends LocationItem {

	String getName();

	RouteEntry getDepartureStop();

	RouteEntry getArrivalStop();

	int getDistance();

	/** Duration as a time code (HHMM). */
	int getDuration();

	Icon getStyle();

	TalnolorDataTypes.ChangeRating getChangeRating();

	boolean isPartial();

	int getStopIndexA();

	int getStopIndexB();

	int getStopIndexC();

	int getStopIndexD();

	boolean isCancelled();

	void setPriceInfo(PriceInfo priceInfo);

	PriceInfo getPriceInfo();

	Attributes<Attribute> getAttributes();

	boolean isPreferredRoute();

	int getChangeDuration();


	/** Loads what the section needs and then calls the callback. */
	void runCallback(RequestContext context, Callback callback);

	/** Whether the section is an individual transport (walk, bike, ...). */
	/** The section's line on the map; sections read from storage carry none (null). */
	default LocationList getGeometry() {
		return null;
	}

	default boolean hasGeometry() {
		return getGeometry() != null;
	}

	/** Whether an alert subscription can watch the section; only journeys with a server id can be watched. */
	default boolean isPushAvailable() {
		return false;
	}

	default boolean isWalk() {
		return this instanceof FootWalk;
	}
}
