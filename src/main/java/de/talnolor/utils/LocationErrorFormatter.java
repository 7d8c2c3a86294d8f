package de.talnolor.utils;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.GeoPoint;

/**
 * Labels a map point for which no location could be found.
 */
public final class LocationErrorFormatter {

	private LocationErrorFormatter() {
	}

	public static String format(Context context, GeoPoint point) {
		return context.getString(R.string.haf_error_no_nearby_stations) + " (" + DisplayFormatter.formatGeoCoordinate(context, point) + ")";
	}
}
