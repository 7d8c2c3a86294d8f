package de.talnolor.utils;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;

import java.util.Comparator;

/**
 * Orders locations by their distance from a point, nearest first.
 */
public class DistanceComparator implements Comparator<Location> {

	private final GeoPoint point;

	public DistanceComparator(GeoPoint point) {
		this.point = point;
	}

	@Override
	public int compare(Location first, Location second) {
		return GeoUtils.getDistance(first.getGeoPoint(), point) - GeoUtils.getDistance(second.getGeoPoint(), point);
	}
}
