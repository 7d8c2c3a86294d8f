package de.talnolor.data;

import java.util.List;

/**
 * A vehicle seen running on the live map or near the user: its line, where it is between stops,
 * and its run's stops.
 */
public interface Journey2 extends Product {

	String getName();

	String getDirection();

	/** Product code of the line, as the live map products name it. */
	String getProductCode();

	/** Id of the route, to load its line on the map. */
	String getRouteId();

	RouteEntry getDeparture();

	RouteEntry getArrival();

	RouteEntry getPrevStop();

	RouteEntry getNextStop();

	/** The run's stops, from its first to its last. */
	List<RouteEntry> getStops();

	/** The stop nearest to the user, with its distance. */
	RouteEntry getNearbyStop();

	/** Metres from the user to the nearby stop. */
	int getDistance();

	/** Number of disruption messages for the journey. */
	int getHimCount();

	Attributes<Attribute> getAttributes();
}
