/*
 * Checks DateTime's model of a day number plus a time code, written hours times 100 plus minutes
 * and allowed past 2400 to run into later days. The tests also cover ISO parsing with zone offsets
 * and what it rejects, and the Monday-based weekday index. The rest covers the HCI converter's
 * compact dates and day-offset times, DelayUtils' minute arithmetic across midnight, and the
 * Location data string round trip.
 */
package de.talnolor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.talnolor.data.convert.HciConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateTimeTest {

	@Test
	public void timeCodesRollOverIntoTheNextDay() {
		DateTime day = DateTime.parse("2026-12-31");
		// Time code 2630 is 26:30 on 31 December, which must come out as 02:30 on the next day.
		DateTime late = new DateTime(day.getDayNumber(), 2630);

		assertEquals("2027-01-01T02:30", late.format(false));
		assertEquals(day.getDayNumber() + 1, late.getDayNumber());
		assertEquals(230, late.getTimeOfDay());
		// getIntValue packs the date and time into one int that the constructor reads back to the
		// same total minutes.
		assertEquals(late.getTotalMinutes(), new DateTime(late.getIntValue()).getTotalMinutes());
	}

	@Test
	public void parseReadsDateTimeAndZoneAndRejectsOtherForms() {
		DateTime utc = DateTime.parse("2026-03-29T01:30:00Z");
		// "Z" and "+02:00" for the same instant give equal values, so equality compares instants
		// and not the written zone.
		assertEquals(DateTime.parse("2026-03-29T03:30:00+02:00"), utc);
		assertEquals(15, DateTime.parse("2017-08-11T08:30:15").get(Calendar.SECOND));
		// The space-separated form is accepted; format(true) keeps the seconds, and parsing that
		// output again gives the same text.
		assertEquals("2026-03-28T23:05:09", DateTime.parse(DateTime.parse("2026-03-28 23:05:09").format(true)).format(true));
		// A time alone, month 13, 30 February and a word must each throw IllegalArgumentException.
		// The AssertionError thrown inside the try is not of that type, so it escapes and fails
		// the test.
		for (String bad : new String[]{"08:30", "2026-13-01", "2026-02-30", "tomorrow"}) {
			try {
				DateTime.parse(bad);
				throw new AssertionError("accepted " + bad);
			} catch (IllegalArgumentException expected) {
				// rejected as it should be
			}
		}
	}

	@Test
	public void weekdayIndexStartsOnMonday() {
		// The test takes 14 December 2026 as a Monday (index 0) and 20 December as the following
		// Sunday (index 6).
		assertEquals(0, DateTime.parse("2026-12-14").getDayIndex());
		assertEquals(6, DateTime.parse("2026-12-20").getDayIndex());
	}

	@Test
	public void hciDatesAndTimesKeepTheirDayOffset() {
		DateTime departure = HciConverter.parseDateTime("20261216", "235500");
		DateTime arrival = HciConverter.parseDateTime("20261217", "001000");

		assertEquals("20261216", HciConverter.formatDateCompact(departure));
		assertEquals("235500", HciConverter.formatTime(departure));
		// An arrival on the day after the reference gets a two-digit day offset, "01", before
		// HHMMSS, while the same day has no prefix. Read the other way, "1023000" is day 1 at
		// 02:30, giving 2630; unparseable input gives -1.
		assertEquals("01001000", HciConverter.formatTimeWithDayOffset(arrival, departure));
		assertEquals("235500", HciConverter.formatTimeWithDayOffset(departure, departure));
		assertEquals(2630, HciConverter.parseTime("1023000"));
		assertEquals(-1, HciConverter.parseTime("x"));
	}

	@Test
	public void delaysAndDurationsCountMinutesAcrossMidnight() {
		// 24:02 against 23:55 is 7 minutes, and an earlier time gives a negative difference.
		assertEquals(7, DelayUtils.getDifference(2402, 2355));
		assertEquals(-5, DelayUtils.getDifference(1000, 1005));
		// toMinutes(2630) is 26*60+30 = 1590, and toDuration turns that back into 2630. -90
		// minutes becomes -130, the sign kept on the hours-and-minutes form.
		assertEquals(1590, DelayUtils.toMinutes(2630));
		assertEquals(2630, DelayUtils.toDuration(1590));
		assertEquals(-130, DelayUtils.toDuration(-90));
	}

	@Test
	public void locationDataKeepsTypeCoordinatesAndId() {
		// The assertions below show what the data string carries: type 1 from A, the name from O,
		// the latitude from Y and the id from L. getData produces a string that parses back to the
		// same values.
		Location parsed = new Location(null, "A=1@O=Central@X=13410000@Y=52530000@L=8000@");
		Location copy = new Location(null, parsed.getData());

		assertEquals("Central", copy.getName());
		assertEquals(1, copy.getType());
		assertEquals(52530000, copy.getGeoPoint().getLatitudeE6());
		assertEquals("8000", copy.getId());
		// A location made from a name alone has no geo point at all, null rather than zero
		// coordinates.
		assertNull(new Location("Here").getGeoPoint());
	}
}
