/*
 * Marks three places as favourites before each test and removes them afterwards, because the
 * history lists are static. The test checks LocalLocationFinder's name search and its nearby
 * ordering over those kept places.
 */
package de.talnolor.data.offline;

import static org.junit.Assert.assertEquals;

import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.storage.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalLocationFinderTest {

	/**
	 * All three share the latitude value 52500000 and differ only in X: Central Station at
	 * 13400000, Harbour at 13500000 and Station Road at 13410000.
	 */
	private static final Location[] PLACES = {
			new Location(null, "A=1@O=Central Station@X=13400000@Y=52500000@L=1@"),
			new Location(null, "A=1@O=Harbour@X=13500000@Y=52500000@L=2@"),
			new Location(null, "A=1@O=Station Road@X=13410000@Y=52500000@L=3@")};

	@Before
	public void setUp() {
		PreferenceManager.init(RuntimeEnvironment.getApplication());
		for (Location place : PLACES) {
			FavoriteManager.setFavorite(place, true);
		}
	}

	@After
	public void tearDown() {
		// the history lists are static and outlive the test
		for (Location place : PLACES) {
			FavoriteManager.removeLocationFavorite(place);
		}
	}

	@Test
	public void findsKeptPlacesByNameAndByDistance() {
		// "station" matches both "Central Station" and "Station Road" despite the case difference,
		// so 2 are found. With the same other arguments, the two-letter "st" finds none.
		List<Location> found = LocalLocationFinder.find(new Location("station"), 3, false, 5);
		assertEquals(2, found.size());
		assertEquals(0, LocalLocationFinder.find(new Location("st"), 3, false, 5).size());
		assertEquals(1, LocalLocationFinder.find(new Location("harbour"), 3, true, 5).size());

		// Seen from X 13490000, Harbour is 10000 away, Station Road 80000 and Central Station
		// 90000. Harbour therefore comes first and Central Station third.
		List<Location> nearby = LocalLocationFinder.findNearby(new Location("here", 13490000, 52500000));
		assertEquals("Harbour", nearby.get(0).getName());
		assertEquals("Central Station", nearby.get(2).getName());
	}
}
