/*
 * Checks that a HistoryList stored under a name is read back by a second list opened under the
 * same name, with its entries, favourite flag and alias. Adding the same location twice keeps one
 * entry, and clear keeps the favourite. FavoriteManager's marks are also checked: they follow a
 * location's data and can be taken back while the location stays in the history.
 */
package de.talnolor.data.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.talnolor.data.Location;
import de.talnolor.storage.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryListTest {

	/**
	 * The reopened list rebuilds each entry from its stored data string through this factory.
	 */
	private static final HistoryList.Factory<HistoryEntry> PLACES = new HistoryList.Factory<HistoryEntry>() {
		@Override
		public HistoryEntry create(String data) {
			return new HistoryEntry(new Location(null, data));
		}
	};

	@Before
	public void setUp() {
		// The lists store their entries through PreferenceManager, which needs the application
		// before any list is opened.
		PreferenceManager.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void entriesFavouritesAndNamesSurviveAReopen() {
		HistoryList<HistoryEntry> list = new HistoryList<>("places", PLACES);
		list.add(new HistoryEntry(new Location(null, "A=1@O=Central@L=8000@")));
		HistoryEntry home = new HistoryEntry(new Location(null, "A=2@O=Home@X=13400000@Y=52520000@"));
		home.setFavorite(true);
		home.setAlias("My home");
		list.add(home);
		// Central is added a second time, yet the reopened list holds 2 entries, not 3.
		list.add(new HistoryEntry(new Location(null, "A=1@O=Central@L=8000@")));

		HistoryList<HistoryEntry> reopened = new HistoryList<>("places", PLACES);
		assertEquals(2, reopened.size());
		assertEquals("Central", reopened.get(0).getLocation().getName());
		assertEquals("My home", reopened.get(1).getAlias());
		assertTrue(reopened.get(1).isFavorite());

		reopened.clear();
		// Clearing leaves one stored entry, the favourite home, and none of what remains can be
		// deleted.
		assertEquals(1, new HistoryList<>("places", PLACES).size());
		assertEquals(0, reopened.getDeletableCount());
	}

	@Test
	public void favouriteMarksAreSetAndTakenBack() {
		Location station = new Location(null, "A=1@O=Market@L=8001@");
		assertFalse(FavoriteManager.isFavorite(station));
		FavoriteManager.setFavorite(station, true);
		// A new Location made from the same data is recognised, so favourites are matched by data
		// and not by object identity.
		assertTrue(FavoriteManager.isFavorite(new Location(null, station.getData())));
		FavoriteManager.setFavorite(station, false);
		assertFalse(FavoriteManager.isFavorite(station));
		// Removing the mark keeps the location in the location history.
		assertEquals(1, FavoriteManager.getLocationHistory().size());
	}
}
