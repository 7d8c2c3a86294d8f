/*
 * Builds push subscriptions from an empty JSON entry plus a connection that carries only operating
 * days. The tests check the per-weekday counts of running days, and the active count against the
 * chosen weekdays and the end of the period. They also check which messages count as unread
 * relative to the stored last-visit timestamp.
 */
package de.talnolor.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.data.push.JsonPushEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class PushSubscriptionTest {

	/**
	 * Each bit is one day from "from" onwards. 14 days from 1 January 2099 cover two full weeks,
	 * so every weekday occurs twice. The far-off year keeps the period from having ended.
	 */
	private static PushSubscription withOperatingDays(String bits) {
		PushSubscription subscription = new JsonPushEntry("OK", "{}", null, null, null);
		subscription.setConnection(ConnectionJsonConverter.fromJson("{\"opDays\":{\"from\":\"2099-01-01T00:00:00\","
				+ "\"to\":\"2099-01-14T00:00:00\",\"bits\":\"" + bits + "\"}}"));
		return subscription;
	}

	@Test
	public void weekdayCountsFollowTheOperatingDays() {
		// All 14 bits set gives 2 on each of the 7 weekdays.
		assertArrayEquals(new int[]{2, 2, 2, 2, 2, 2, 2}, withOperatingDays("11111111111111").getWeekdayCounts());

		int[] firstDayOnly = withOperatingDays("10000000000000").getWeekdayCounts();
		int[] expected = new int[7];
		// The first day's weekday index is computed rather than written in, so only that one slot
		// expects 1.
		expected[DateTime.parse("2099-01-01").getDayIndex()] = 1;
		assertArrayEquals(expected, firstDayOnly);
	}

	@Test
	public void activeCountKeepsToTheChosenWeekdaysAndTheOperatingDays() {
		PushSubscription subscription = withOperatingDays("10000000000000");
		// Only the first day runs, and the weekdays the entry starts with include its weekday,
		// giving 1.
		assertEquals(1, subscription.getActiveCount());

		boolean[] otherDay = new boolean[7];
		otherDay[(DateTime.parse("2099-01-01").getDayIndex() + 1) % 7] = true;
		subscription.setWeekdays(otherDay);
		// Choosing only the next weekday excludes the single running day, so nothing is active.
		assertEquals(0, subscription.getActiveCount());

		PushSubscription ended = new JsonPushEntry("OK", "{}", null, null, null);
		ended.setConnection(ConnectionJsonConverter.fromJson("{\"opDays\":{\"from\":\"2000-01-01T00:00:00\","
				+ "\"to\":\"2000-01-14T00:00:00\",\"bits\":\"11111111111111\"}}"));
		// Every bit is set, but the period lies in 2000 and has ended, so the count is 0.
		assertEquals(0, ended.getActiveCount());
	}

	@Test
	public void messagesAfterTheLastVisitAreUnread() {
		// One bit is enough here; only the messages and the timestamp matter.
		PushSubscription subscription = withOperatingDays("1");
		Vector<DateTime> times = new Vector<>();
		times.add(DateTime.parse("2026-12-16T08:00"));
		times.add(DateTime.parse("2026-12-16T09:00"));
		Vector<String> texts = new Vector<>();
		texts.add("Delay 5 min");
		texts.add("Platform 4");
		subscription.setMessages(times, texts);
		// The last visit at 08:30 falls between the messages: 08:00 is read and 09:00 is unread,
		// so the count is 1 and index 1 is unread. getMessageText gets a null context in this
		// call.
		subscription.setTimestamp(DateTime.parse("2026-12-16T08:30"));

		assertEquals(1, subscription.getUnreadCount());
		assertTrue(subscription.isMessageUnread(1));
		assertEquals("Platform 4", subscription.getMessageText(null, 1));
	}
}
