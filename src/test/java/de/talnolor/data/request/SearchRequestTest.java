/*
 * Checks that a connection request survives its parameter text: SearchRequest.parse recreates the
 * right subclass with start, target, time, direction and products. A station-board journey request
 * survives serialize and deserialize, keeping its null date and departure flag.
 */
package de.talnolor.data.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.stationtable.JourneyRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchRequestTest {

	@Test
	public void requestsSurviveTheirTextFormAndAreToldApart() {
		// The ampersand in the start name tests escaping in the parameter text; the target carries
		// coordinates but no id.
		ConnectionRequest search = new ConnectionRequest(new Location(null, "A=1@O=Central & Co@L=8000@"),
				new Location(null, "A=2@O=Home@X=13400000@Y=52520000@"), DateTime.parse("2026-12-16T08:15"));
		search.setDeparture(false);
		// Arrival search and a product string are set so that non-default values must come back.
		search.setProducts("1101");

		SearchRequest read = SearchRequest.parse(search.getRequestParams());
		// parse is typed as the base class; the cast only works because it recreated a
		// ConnectionRequest.
		ConnectionRequest copy = (ConnectionRequest) read;
		assertEquals("Central & Co", copy.getStart().getName());
		assertEquals(52520000, copy.getTarget().getGeoPoint().getLatitudeE6());
		assertEquals(DateTime.parse("2026-12-16T08:15"), copy.getDateTime());
		assertFalse(copy.isDeparture());
		assertEquals("1101", copy.getProducts());

		JourneyRequest board = new JourneyRequest(new Location(null, "A=1@O=Market@L=8001@"), null, true);
		JourneyRequest boardCopy = SearchRequest.deserialize(JourneyRequest.class, board.serialize());
		assertEquals("8001", boardCopy.getLocation().getId());
		// The request was built with a null date, and the copy keeps null rather than filling in a
		// time.
		assertNull(boardCopy.getDateTime());
		assertTrue(boardCopy.isDeparture());
	}
}
