/*
 * Stores two connection searches through FavoriteManager and checks that ConnectionHistory finds
 * one by the key of a fresh ConnectionEntry for the same start and target, but not for the
 * reversed trip. The history lists are static, so the test removes its entries again at the end.
 */
package de.talnolor.data.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.talnolor.connections.ConnectionEntry;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.storage.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionHistoryTest {

	private static ConnectionRequest request(String from, String to) {
		// Each call builds new Location objects and a new "now". Matching therefore works on
		// separate request objects made at different moments.
		return new ConnectionRequest(new Location(null, "A=1@O=" + from + "@L=1@"), new Location(null, "A=1@O=" + to + "@L=2@"), new DateTime());
	}

	@Test
	public void findsTheSearchOfTheHistoryOnTheSameRelation() {
		PreferenceManager.init(RuntimeEnvironment.getApplication());
		FavoriteManager.setRequestFavorite(request("Home", "Harbour"), false, true);
		FavoriteManager.setRequestFavorite(request("Market", "Central"), false, true);

		// The key is taken from a new entry whose other arguments are null; only the request feeds
		// it here.
		ConnectionEntry found = ConnectionHistory.getInstance().find(new ConnectionEntry(null, null, request("Home", "Harbour"), null).key);

		assertEquals("Home", found.request.getStart().getName());
		assertEquals("Harbour", found.request.getTarget().getName());
		// Swapping start and target gives a key that finds nothing, so the key depends on
		// direction.
		assertNull(ConnectionHistory.getInstance().find(new ConnectionEntry(null, null, request("Harbour", "Home"), null).key));

		// the history lists are static and outlive the test
		FavoriteManager.removeRequestFavorite(request("Home", "Harbour"), false);
		FavoriteManager.removeRequestFavorite(request("Market", "Central"), false);
	}
}
