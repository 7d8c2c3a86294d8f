package de.talnolor.data.offline;

import android.content.Context;

import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.history.HistoryList;
import de.talnolor.data.history.HistoryEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Finds locations without the server, among the places kept on the device (the location history).
 */
public final class LocalLocationFinder {

	private LocalLocationFinder() {
	}

	/**
	 * Places whose name contains the query's name (or equals it, when exact), at most max of them; none for a query
	 * shorter than minChars.
	 */
	public static Vector<Location> find(Location query, int minChars, boolean exact, int max) {
		Vector<Location> result = new Vector<>();
		String text = query.getName() == null ? "" : query.getName().trim().toLowerCase(Locale.ROOT);
		if (text.length() < minChars) {
			return result;
		}
		for (Location location : localLocations()) {
			String name = location.getName() == null ? "" : location.getName().toLowerCase(Locale.ROOT);
			if ((exact ? name.equals(text) : name.contains(text)) && result.size() < max) {
				result.add(location);
			}
		}
		return result;
	}

	/** The places with coordinates, nearest to the given location first. */
	public static Vector<Location> findNearby(final Location center) {
		List<Location> found = new ArrayList<>();
		for (Location location : localLocations()) {
			if (location.getX() != 0 || location.getY() != 0) {
				found.add(location);
			}
		}
		Collections.sort(found, new Comparator<Location>() {
			@Override
			public int compare(Location a, Location b) {
				return Double.compare(distance(center, a), distance(center, b));
			}
		});
		return new Vector<>(found);
	}

	/** Licence note of the local data; the device's own history needs none. */
	public static String getLicenseHint(Context context) {
		return "";
	}

	private static List<Location> localLocations() {
		List<Location> locations = new ArrayList<>();
		HistoryList<HistoryEntry> history = FavoriteManager.getLocationHistory();
		for (int i = 0; i < history.size(); i++) {
			locations.add(history.get(i).getLocation());
		}
		return locations;
	}

	/** Distance on the plane of the coordinates, longitudes shrunk by the latitude. */
	private static double distance(Location a, Location b) {
		double dx = (a.getX() - b.getX()) * Math.cos(Math.toRadians(a.getY() / 1e6));
		double dy = a.getY() - b.getY();
		return dx * dx + dy * dy;
	}
}
