/*
 * Drives the alarm scheduler one section at a time. connection() wraps a single section in a
 * connection that departed two minutes ago and arrives in ten. start schedules the first alarm,
 * and the tests then move the server clock forward, fire that alarm's broadcast and check the next
 * alarm and the recorded events. A journey is followed stop by stop through NEXT_STOP alarms; a
 * walk gets one WALK_END alarm, and after release its broadcast has no effect.
 */
package de.talnolor.navigation.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.navigation.manager.NavigationEvent;
import de.talnolor.navigation.manager.NavigationListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NavigationAlarmSchedulerTest {

	private Application context;
	private ShadowAlarmManager alarms;
	private final List<String> events = new ArrayList<>();
	/** The connection runs on the day before today, so all its time codes are 2400 and more. */
	private int day;
	private int nowCode;

	/**
	 * Events and stop changes go into one list, so their relative order is asserted too.
	 */
	private final NavigationListener listener = new NavigationListener() {
		@Override
		public void onNavigationEvent(NavigationEvent event) {
			events.add(event.name());
		}

		@Override
		public void onNextStop(int stopIndex) {
			events.add("stop " + stopIndex);
		}
	};

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		DateTime now = new DateTime();
		day = now.getDayNumber() - 1;
		nowCode = 2400 + now.getTimeOfDay();
	}

	@After
	public void tearDown() {
		// passMinutes shifts the server clock, so it is reset to real time here to keep the shift
		// out of other tests.
		DateTime.setServerTime(new DateTime(System.currentTimeMillis()));
	}

	private int code(int minutesFromNow) {
		return DelayUtils.toDuration(DelayUtils.toMinutes(nowCode) + minutesFromNow);
	}

	private String stop(String name, int minutesFromNow) {
		return "{'loc':{'name':'" + name + "','data':'A=1@O=" + name + "@'},'arrTime':" + code(minutesFromNow) + ",'depTime':" + code(minutesFromNow) + "}";
	}

	/**
	 * The section is embedded as raw JSON text; the departure at now-2 means the trip is already
	 * underway when the scheduler starts.
	 */
	private Connection connection(String section) {
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(DateTime.of(day, 0).getMillis());
		return ConnectionJsonConverter.fromJson(("{'depSt':" + stop("A", -2) + ",'arrSt':" + stop("C", 10)
				+ ",'depDate':'" + date + "T00:00:00','dur':12,'cs':[" + section + "]}").replace('\'', '"'));
	}

	private void passMinutes(int minutes) {
		// The offset is taken from the real clock on each call, not added to the last shift:
		// passMinutes(11) after passMinutes(6) is 11 minutes ahead, not 17.
		DateTime.setServerTime(new DateTime(System.currentTimeMillis() + minutes * 60000L));
	}

	private void fire(String action) {
		context.sendBroadcast(new Intent(action));
		// Idling runs the receiver at once, so assertions see its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertNextAlarm(String action, int minutesFromNow) {
		// The shadow returns the earliest pending alarm, which must carry this action and trigger
		// at day plus code(minutesFromNow).
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(action, shadowOf(alarm.operation).getSavedIntent().getAction());
		assertEquals(DateTime.of(day, code(minutesFromNow)).getMillis(), alarm.triggerAtTime);
	}

	@Test
	public void journeyAlarmsFollowTheStopsUntilTheDestination() {
		Connection route = connection("{'class':'JourneyCS','name':'RE 7','depSt':" + stop("A", -2) + ",'arrSt':" + stop("C", 10)
				+ ",'dur':12,'journey':{'lineName':'RE 7','dest':'C'},'stops':[" + stop("A", -2) + "," + stop("B", 5)
				+ "," + stop("C", 10) + "]}");
		NavigationAlarmScheduler scheduler = new NavigationAlarmScheduler(context, route);

		assertTrue(scheduler.start(route.getSection(0), listener, null));
		// Stop A at now-2 is already behind, so the first alarm targets stop B at now+5.
		assertNextAlarm("de.talnolor.android.action.NEXT_STOP", 5);

		// Six minutes ahead puts the clock past stop B, so the fired alarm moves on to stop C at
		// now+10.
		passMinutes(6);
		fire("de.talnolor.android.action.NEXT_STOP");
		assertNextAlarm("de.talnolor.android.action.NEXT_STOP", 10);

		// Eleven minutes ahead passes C at now+10; reaching the last stop also reports the
		// destination.
		passMinutes(11);
		fire("de.talnolor.android.action.NEXT_STOP");
		// Stop indexes are positions in the stops array: B is 1, C is 2.
		assertEquals(List.of("stop 1", "stop 2", "DESTINATION_REACHED"), events);
	}

	@Test
	public void walkEndsWithOneAlarmAtItsArrival() {
		Connection route = connection("{'class':'IVCS','gisType':'WALK','depSt':" + stop("A", -2) + ",'arrSt':" + stop("C", 10)
				+ ",'dur':12}");
		NavigationAlarmScheduler scheduler = new NavigationAlarmScheduler(context, route);

		assertTrue(scheduler.start(route.getSection(0), listener, null));
		assertNextAlarm("de.talnolor.android.action.WALK_END", 10);

		fire("de.talnolor.android.action.WALK_END");
		assertEquals(List.of("DESTINATION_REACHED"), events);

		// After release, a further WALK_END broadcast must add no event, so the count stays at
		// one.
		scheduler.release();
		fire("de.talnolor.android.action.WALK_END");
		assertEquals(1, events.size());
	}
}
