/*
 * Round-trips a stored connection through ConnectionJsonConverter and checks that the date,
 * duration, record key and operating days survive, along with a walk section and a journey
 * section. Within those sections it checks stops, realtime times, platforms, a cancellation and
 * both section-level and connection-level messages. The tests also check that a journey finds the
 * next journey section after it, skipping a walk, and that loaded stops can be handed between
 * sections. Finally, the connection checksum changes with the day while the any-day checksum does
 * not.
 */
package de.talnolor.data.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.FootWalk;
import de.talnolor.data.Journey;
import de.talnolor.data.Message2;
import de.talnolor.data.TalnolorDataTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionJsonConverterTest {

	/**
	 * The stops are written with single quotes. Only STORED replaces them with double quotes at
	 * its end; the constants stay as written. Times are time codes: 2340 is 23:40.
	 */
	private static final String STOP_A = "{'loc':{'name':'Home','data':'A=2@O=Home@X=13400000@Y=52520000@'},'depTime':2340}";
	/**
	 * STOP_B has a realtime departure of 2353, three minutes after its scheduled 2350, and departs
	 * from platform 4.
	 */
	private static final String STOP_B = "{'loc':{'name':'Central','data':'A=1@O=Central@X=13410000@Y=52530000@L=8000@'},"
			+ "'arrTime':2348,'depTime':2350,'rtDepTime':2353,'depPlat':'4'}";
	/**
	 * STOP_C's departure is cancelled, and it has no realtime arrival, which reads back as -1.
	 */
	private static final String STOP_C = "{'loc':{'name':'Market','data':'A=1@O=Market@L=8001@'},'arrTime':2402,'depTime':2403,'depCncl':true}";
	private static final String STOP_D = "{'loc':{'name':'Harbour','data':'A=1@O=Harbour@L=8002@'},'arrTime':2410,'rtArrTime':2415,'arrPlat':'1'}";
	/**
	 * Fields shared by both sections; the trailing comma lets the text be spliced straight before
	 * each section's own fields.
	 */
	private static final String SECTION = "'dist':0,'chgRating':'NO_INFO','prefRote':false,'chgDur':0,'attr':[],";
	/**
	 * A walk section (IVCS, gis type WALK) runs from A to B. A journey section (JourneyCS) follows
	 * from B to D over stops B, C and D and carries one tagged message. The connection itself
	 * carries one realtime message with a link. The operating days span 28 to 30 March with bits
	 * "101", so the first and third days run.
	 */
	private static final String STORED = ("{'depSt':" + STOP_A + ",'arrSt':" + STOP_D + ",'depDate':'2026-03-28T00:00:00','dur':30,"
			+ "'dist':900,'trCnt':1,'ecoValue':0.5,'gisType':'NONE','impAttrAvail':false,'recKey':'rk1','badElIdx':-1,"
			+ "'hint':0,'sotAllowed':true,'isPrefRoute':false,"
			+ "'opDays':{'from':'2026-03-28T00:00:00','to':'2026-03-30T00:00:00','bits':'101','desc':'Sat, Mon'},"
			+ "'cs':[{'class':'IVCS','gisType':'WALK','hidden':false,'depSt':" + STOP_A + ",'arrSt':" + STOP_B + ","
			+ SECTION + "'dur':8,'msg':[]},"
			+ "{'class':'JourneyCS','name':'RE 7','depSt':" + STOP_B + ",'arrSt':" + STOP_D + "," + SECTION + "'dur':20,"
			+ "'msg':[{'type':'him','head':'Works','text':'Track works at Market','prio':2,'global':false,'color':-65536,"
			+ "'group':'TAGGED','tags':['works'],'start':{'name':'Market','data':'A=1@O=Market@L=8001@'}}],"
			+ "'journey':{'lineName':'RE 7','cat':'RE','org':'Airport','dest':'Harbour','handle':'jh1'},"
			+ "'stops':[" + STOP_B + "," + STOP_C + "," + STOP_D + "],'parTr':[],'depDate':'2026-03-28T00:00:00',"
			+ "'names':['RE 7'],'numbers':['7'],'dirs':['Harbour'],'prevStop':0}],"
			+ "'msg':[{'type':'rt','head':'Delay','lead':'3 minutes late','prio':1,'global':true,'color':0,"
			+ "'group':'DEFAULT','url':['https://example.invalid/info'],'urlTxt':['More']}]}").replace('\'', '"');

	@Test
	public void connectionWithWalkAndJourneySurvivesRoundTrip() {
		Connection stored = ConnectionJsonConverter.fromJson(STORED);
		// Both directions of the converter are exercised: the checks run on the result of toJson
		// followed by fromJson, not on the first parse.
		Connection restored = ConnectionJsonConverter.fromJson(ConnectionJsonConverter.toJson(stored));

		assertEquals(DateTime.parse("2026-03-28"), restored.getDepartureDate());
		assertEquals(30, restored.getDuration());
		assertEquals("rk1", restored.getRecKey());
		assertEquals("101", restored.getOpDays().getBits());
		assertEquals("Sat, Mon", restored.getOpDays().toString());
		assertEquals(2, restored.getSectionCount());

		// The section's class key decides the Java type: IVCS comes back as FootWalk and JourneyCS
		// as Journey; the casts would fail otherwise.
		FootWalk walk = (FootWalk) restored.getSection(0);
		assertEquals(TalnolorDataTypes.IVGisType.WALK, walk.getGisType());
		assertEquals("Home", walk.getDepartureStop().getLocation().getName());
		assertEquals(52520000, walk.getDepartureStop().getLocation().getGeoPoint().getLatitudeE6());
		// The walk ends at STOP_B, whose scheduled arrival is 2348.
		assertEquals(2348, walk.getArrivalStop().getArrivalTime());

		Journey journey = (Journey) restored.getSection(1);
		assertEquals("RE 7", journey.getLineName());
		assertEquals("Harbour", journey.getDest());
		assertEquals("jh1", journey.getHandle().getData());
		assertEquals(3, journey.getStopCount());
		assertEquals(2353, journey.getStop(0).getRealtimeDepartureTime());
		assertEquals("4", journey.getStop(0).getDeparturePlatform());
		assertTrue(journey.getStop(1).isDepartureCanceled());
		// No realtime arrival is stored for STOP_C, so -1 stands for "none".
		assertEquals(-1, journey.getStop(1).getRealtimeArrivalTime());
		assertEquals("8002", journey.getStop(2).getLocation().getId());
		assertEquals(2415, journey.getArrivalStop().getRealtimeArrivalTime());
		assertEquals("Harbour", journey.getDirs().get(0));

		Message2 works = journey.getMessage(0);
		assertEquals("Track works at Market", works.getText());
		assertEquals(TalnolorDataTypes.MessageGroup.TAGGED, works.getGroup());
		assertEquals("works", works.getTags().get(0));
		assertEquals("Market", works.getStart().getName());
		// The message names only a start location, so its end stays null.
		assertNull(works.getEnd());

		Message2 delay = restored.getMessage(0);
		assertEquals("3 minutes late", delay.getLead());
		assertTrue(delay.isGlobal());
		assertEquals("More", delay.getUrlText(0));
		// The realtime message has no tags in the JSON, and they come back as an empty list rather
		// than null.
		assertTrue(delay.getTags().isEmpty());
	}

	@Test
	public void journeyFindsTheNextJourneyAndTakesOverLoadedStops() {
		// Cuts the walk section out of STORED: from its object start to the comma before the
		// journey section.
		String walk = STORED.substring(STORED.indexOf("{\"class\":\"IVCS\""), STORED.indexOf(",{\"class\":\"JourneyCS\""));
		// lastIndexOf finds the connection-level "msg" after the section array closes, because the
		// journey's own "msg" is preceded by a comma, not "]". The slice therefore ends with the
		// whole journey object.
		String journey = STORED.substring(STORED.indexOf("{\"class\":\"JourneyCS\""), STORED.lastIndexOf("],\"msg\""));
		// A copy of the journey with an "allstops" block of two stops, inserted after its handle.
		String loaded = journey.replace("\"handle\":\"jh1\"", "\"handle\":\"jh1\",\"allstops\":{\"stops\":[" + STOP_B + "," + STOP_D + "],\"restr\":[]}");
		// The sections become an "S 1" journey, then the walk, then the "RE 7" journey with loaded
		// stops. replace renames every "RE 7" in the first copy, in its line name, names and name
		// list alike.
		Connection connection = ConnectionJsonConverter.fromJson(STORED.replace(walk + "," + journey,
				journey.replace("RE 7", "S 1") + "," + walk + "," + loaded));

		Journey first = (Journey) connection.getSection(0);
		// The first journey's next journey skips the walk in between and lands on the RE 7
		// section.
		assertEquals("RE 7", first.getNextJourney().getLineName());
		// The last section has no journey after it.
		assertNull(((Journey) connection.getSection(2)).getNextJourney());

		first.setAllStops(((Journey) connection.getSection(2)).getAllStops());
		// Reading section 0 again through the connection shows the handed-over stops: the
		// connection holds the same Journey object.
		assertEquals(2, ((Journey) connection.getSection(0)).getAllStops().getStopCount());
		first.setAllStops(null);
		// Setting null takes the stops back, so hasAllStops turns false.
		assertFalse(((Journey) connection.getSection(0)).hasAllStops());
	}

	@Test
	public void checksumFollowsTheDayOnlyInNormalMode() {
		Connection today = ConnectionJsonConverter.fromJson(STORED);
		// Only the connection's own date changes. It is the one followed by "dur", while the
		// journey's date is followed by "names" and the operating days use other keys.
		Connection nextDay = ConnectionJsonConverter.fromJson(STORED.replace("\"depDate\":\"2026-03-28T00:00:00\",\"dur\"",
				"\"depDate\":\"2026-03-29T00:00:00\",\"dur\""));

		// The checksum survives a round trip, so it is computed from the content and not from the
		// object.
		assertEquals(today.getChecksum(), ConnectionJsonConverter.fromJson(ConnectionJsonConverter.toJson(today)).getChecksum());
		assertFalse(today.getChecksum().equals(nextDay.getChecksum()));
		// The any-day checksum ignores the departure date, so the two days agree.
		assertEquals(today.getChecksumAnyDay(), nextDay.getChecksumAnyDay());
		// Two separate parses of the same text are equal, so Connection equality compares values.
		assertEquals(today, ConnectionJsonConverter.fromJson(STORED));
	}
}
