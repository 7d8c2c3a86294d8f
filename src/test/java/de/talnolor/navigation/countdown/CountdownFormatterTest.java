/*
 * Checks how the countdown formatter words the time left until a connection departs, using a fixed
 * walk that departs at code 2340. Each call passes section 0 and a current moment built as
 * DateTime.of(day, code). Expected strings come from the same resources and DisplayFormatter
 * helpers, so the checks hold in any locale. The tests cover the same day, the next calendar day,
 * seven days ahead, and eight days ahead, which gives the date.
 */
package de.talnolor.navigation.countdown;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.adapter.ConnectionJsonConverter;
import de.talnolor.utils.DisplayFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountdownFormatterTest {

	/** A walk departing 23:40 on 2026-03-28, arriving 23:48. */
	static final String CONNECTION = ("{'depSt':{'loc':{'name':'Home','data':'A=1@O=Home@'},'depTime':2340},"
			+ "'arrSt':{'loc':{'name':'Central','data':'A=1@O=Central@'},'arrTime':2348},'depDate':'2026-03-28T00:00:00','dur':8,"
			+ "'cs':[{'class':'IVCS','gisType':'WALK','depSt':{'loc':{'name':'Home','data':'A=1@O=Home@'},'depTime':2340},"
			+ "'arrSt':{'loc':{'name':'Central','data':'A=1@O=Central@'},'arrTime':2348},'dur':8}]}").replace('\'', '"');

	private Context context;
	private CountdownFormatter formatter;
	private int day;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		AppSettings.init(context);
		Connection connection = ConnectionJsonConverter.fromJson(CONNECTION);
		formatter = new CountdownFormatter(context, connection);
		// Day number of the departure date; current moments are built by subtracting days from it.
		day = DateTime.parse("2026-03-28").getDayNumber();
	}

	@Test
	public void sameDayCountsMinutesAndShowsHoursAboveAnHour() {
		CharSequence thirty = DisplayFormatter.formatDurationValue(context, 30, true, false);
		// At 2310 the departure at 2340 is 30 minutes away.
		assertEquals(thirty, formatter.formatCountdown(0, DateTime.of(day, 2310)));
		assertEquals(context.getString(R.string.haf_navigation_countdown_wrap_countdown, thirty),
				formatter.formatWrappedCountdown(0, DateTime.of(day, 2310)));
		// At 2210 the departure is 90 minutes away; the expected text differs from the 30-minute
		// case only in formatDurationValue's last flag, true here.
		assertEquals(DisplayFormatter.formatDurationValue(context, 90, true, true),
				formatter.formatCountdown(0, DateTime.of(day, 2210)));
	}

	@Test
	public void laterDaysSayTomorrowThenDaysThenTheDate() {
		// At 2350 the day before, the departure is under a day away, yet a change of calendar day
		// already counts as tomorrow.
		assertEquals(context.getString(R.string.haf_navigation_countdown_tomorrow),
				formatter.formatCountdown(0, DateTime.of(day - 1, 2350)));
		assertEquals(context.getString(R.string.haf_navigation_countdown_wrap_tomorrow,
				context.getString(R.string.haf_navigation_countdown_tomorrow)),
				formatter.formatWrappedCountdown(0, DateTime.of(day - 1, 2350)));
		// Seven days ahead still uses the in-days text with the count 7.
		assertEquals(context.getString(R.string.haf_navigation_countdown_in_days, 7),
				formatter.formatCountdown(0, DateTime.of(day - 7, 1200)));
		// From eight days ahead, the departure's own date is shown, formatted from the departure
		// moment at 2340.
		CharSequence date = DisplayFormatter.formatDate(context, DateTime.of(day, 2340));
		assertEquals(date, formatter.formatCountdown(0, DateTime.of(day - 8, 1200)));
		assertEquals(context.getString(R.string.haf_navigation_countdown_wrap_date, date),
				formatter.formatWrappedCountdown(0, DateTime.of(day - 8, 1200)));
	}
}
