/*
 * Tests the navigation manager against Robolectric's alarm shadow. A fixture connection, a walk
 * then a journey, is built from JSON whose time codes are offsets from the current time. Each test
 * starts it and reads the pending alarms' intent actions and trigger times. Sections are advanced
 * by hand with broadcasts, and the test checks that a final stop cancels the manager's alarms. A
 * listener records each event's name so the exact event list can be asserted.
 */
package de.talnolor.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import de.talnolor.storage.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SimpleNavigationManagerTest {

	private Application context;
	private ShadowAlarmManager alarms;
	private final List<String> events = new ArrayList<>();
	/** The connection runs on the day before today, so all its time codes are 2400 and more. */
	private int day;
	/**
	 * Today's time of day plus 2400, so it names the current moment relative to yesterday's day
	 * number.
	 */
	private int nowCode;
	private SimpleNavigationManager manager;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		PreferenceManager.init(context);
		manager = new SimpleNavigationManager(context, null, null);
		manager.addListener(new NavigationListener() {
			@Override
			public void onNavigationEvent(NavigationEvent event) {
				events.add(event.name());
			}
		});
	}

	/**
	 * day and nowCode are set here rather than in setUp, so a bare new instance can build
	 * futureConnection without running setUp.
	 */
	public SimpleNavigationManagerTest() {
		DateTime now = new DateTime();
		day = now.getDayNumber() - 1;
		nowCode = 2400 + now.getTimeOfDay();
	}

	/**
	 * The offset is added in minutes, between DelayUtils' conversions to and from the code form,
	 * rather than to the code itself.
	 */
	private int code(int minutesFromNow) {
		return DelayUtils.toDuration(DelayUtils.toMinutes(nowCode) + minutesFromNow);
	}

	/**
	 * Each stop gets the same arrival and departure code; single quotes are swapped for double
	 * quotes once the whole string is built.
	 */
	private String stop(String name, int minutesFromNow) {
		return "{'loc':{'name':'" + name + "','data':'A=1@O=" + name + "@'},'arrTime':" + code(minutesFromNow) + ",'depTime':" + code(minutesFromNow) + "}";
	}

	/** A walk from now+5 to now+10 and a journey from now+12 to now+20. */
	Connection futureConnection() {
		// depDate is midnight of day; every stop time is a code relative to that date.
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(DateTime.of(day, 0).getMillis());
		// The quote swap means stop names must not contain apostrophes, or the JSON would break.
		return ConnectionJsonConverter.fromJson(("{'depSt':" + stop("A", 5) + ",'arrSt':" + stop("C", 20)
				+ ",'depDate':'" + date + "T00:00:00','dur':15,'cs':["
				+ "{'class':'IVCS','gisType':'WALK','depSt':" + stop("A", 5) + ",'arrSt':" + stop("B", 10) + ",'dur':5},"
				+ "{'class':'JourneyCS','name':'RE 7','depSt':" + stop("B", 12) + ",'arrSt':" + stop("C", 20)
				+ ",'dur':8,'journey':{'lineName':'RE 7','dest':'C'},'stops':[" + stop("B", 12) + "," + stop("C", 20) + "]}]}")
				.replace('\'', '"'));
	}

	/**
	 * Reads the action of every pending alarm from the intent saved in its PendingIntent, in the
	 * shadow's order.
	 */
	private List<String> scheduledActions() {
		List<String> actions = new ArrayList<>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			actions.add(shadowOf(alarm.operation).getSavedIntent().getAction());
		}
		return actions;
	}

	/**
	 * Returns the trigger time of the first alarm with this action; a missing alarm fails the test
	 * through AssertionError.
	 */
	private long triggerOf(String action) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				return alarm.triggerAtTime;
			}
		}
		throw new AssertionError("no alarm for " + action);
	}

	@Test
	public void startBeforeTheTripSetsTripStartWalkEndAndNextSectionAlarms() {
		assertTrue(manager.start(futureConnection(), null, null));

		assertTrue(manager.isRunning());
		// The manager is running but not active, because the first departure lies five minutes
		// ahead.
		assertFalse(manager.isActive());
		assertEquals(0, manager.getCurrentIndex());
		assertTrue(scheduledActions().contains("de.talnolor.notification.NotificationAction.UPDATE_DATA"));
		// The action strings must match the alarms' intents character for character: WALK_END uses
		// action, the others actions.
		long tripStart = triggerOf("de.talnolor.android.actions.TRIP_START");
		long walkEnd = triggerOf("de.talnolor.android.action.WALK_END");
		long nextSection = triggerOf("de.talnolor.android.actions.START_NEXT_SECTION");
		// Expected times come from the fixture: trip start at now+5, walk end at now+10.
		assertEquals(DateTime.of(day, code(5)).getMillis(), tripStart);
		assertEquals(DateTime.of(day, code(10)).getMillis(), walkEnd);
		// one second after the journey's departure
		assertEquals(DateTime.of(day, code(12)).getMillis() + 1000, nextSection);
	}

	@Test
	public void reachingTheWalkEndMovesOnOnceAndTheLastSectionFinishes() {
		manager.start(futureConnection(), null, null);

		// Idling the main looper delivers the broadcast to the receiver before the index is
		// checked.
		context.sendBroadcast(new Intent("de.talnolor.android.action.WALK_END"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, manager.getCurrentIndex());

		// the next-section alarm set for section 0 comes too late and must not skip a section
		context.sendBroadcast(new Intent("de.talnolor.android.actions.START_NEXT_SECTION")
				.putExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", 0));
		// The extra names section 0 as the alarm's section, although section 1 is already current.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, manager.getCurrentIndex());
		assertTrue(manager.isRunning());

		// Calling the event handler directly stands in for the last section arriving; the manager
		// must end and pass the event to listeners exactly once.
		manager.onNavigationEvent(NavigationEvent.DESTINATION_REACHED);
		assertFalse(manager.hasStarted());
		assertEquals(List.of("DESTINATION_REACHED"), events);
	}

	@Test
	public void stoppingForGoodCancelsTheManagersAlarms() {
		manager.start(futureConnection(), null, null);

		// Stopping with true must remove the trip start, next-section and data update alarms.
		manager.stop(true);

		assertFalse(manager.hasStarted());
		assertFalse(scheduledActions().contains("de.talnolor.android.actions.TRIP_START"));
		assertFalse(scheduledActions().contains("de.talnolor.android.actions.START_NEXT_SECTION"));
		assertFalse(scheduledActions().contains("de.talnolor.notification.NotificationAction.UPDATE_DATA"));
	}
}
