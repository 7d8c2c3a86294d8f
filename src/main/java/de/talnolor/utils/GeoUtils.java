/*
 * Computes the great-circle distance between two points stored in millionths of a degree, using
 * the haversine formula on a sphere with the mean earth radius and rounding to whole metres.
 */
package de.talnolor.utils;

import de.talnolor.data.GeoPoint;

/**
 * Distances on the earth's surface.
 */
public final class GeoUtils {

	private static final double EARTH_RADIUS_METERS = 6371000.0;

	private GeoUtils() {
	}

	/** The great-circle distance in metres (haversine formula). */
	public static int getDistance(GeoPoint from, GeoPoint to) {
		double lat1 = Math.toRadians(from.getLatitudeE6() / 1e6);
		double lat2 = Math.toRadians(to.getLatitudeE6() / 1e6);
		double dLat = lat2 - lat1;
		// Subtracting the raw E6 values before scaling gives the longitude difference directly in
		// degrees.
		double dLon = Math.toRadians((to.getLongitudeE6() - from.getLongitudeE6()) / 1e6);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// The clamp to 1.0 keeps asin defined when rounding lifts the root just above 1, as for
		// nearly antipodal points.
		return (int) Math.round(2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a))));
	}
}
