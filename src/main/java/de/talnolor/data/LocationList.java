package de.talnolor.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a line on the map, in order.
 */
public class LocationList {

	private final List<GeoPoint> points;

	public LocationList(List<GeoPoint> points) {
		this.points = new ArrayList<>(points);
	}

	public List<GeoPoint> getPoints() {
		return points;
	}
}
