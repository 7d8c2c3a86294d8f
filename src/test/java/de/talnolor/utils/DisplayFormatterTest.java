/*
 * Checks DisplayFormatter's texts for durations, distances, times, relative dates and stop counts.
 * Durations are given as hours*100+minutes, except in formatDurationHm, which takes plain minutes.
 */
package de.talnolor.utils;

import android.content.Context;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.adapter.JourneyConnectionSection;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DisplayFormatterTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppSettings.init(context);
    }

    @Test
    public void durationsAreHoursTimesHundredPlusMinutes() {
        // The value 125 means 1 hour and 25 minutes. The two flags choose between "1 h 25 min" and
        // "1:25 h".
        assertEquals("1 h 25 min", DisplayFormatter.formatDurationValue(context, 125, true, false));
        assertEquals("1:25 h", DisplayFormatter.formatDurationValue(context, 125, false, true));
        assertEquals("2 hours", DisplayFormatter.formatDurationWithUnits(context, 200, false));
        assertEquals("0 minutes", DisplayFormatter.formatDurationWithUnits(context, 0, false));
        // Here the input is plain minutes: 85 = 60+25 gives the same "1:25 h" that 125 gives
        // above.
        assertEquals("1:25 h", DisplayFormatter.formatDurationHm(context, 85));
    }

    @Test
    public void distancesSwitchFromMetresToKilometres() {
        // Metres are shown up to 999. At 1500 the text changes to one decimal of kilometres, and
        // at 12345 it shows whole kilometres. A value of -1 gives an empty text.
        assertEquals("999 m", DisplayFormatter.formatDistance(context, 999));
        assertEquals("1.5 km", DisplayFormatter.formatDistance(context, 1500));
        assertEquals("12 km", DisplayFormatter.formatDistance(context, 12345));
        assertEquals("", DisplayFormatter.formatDistance(context, -1));
    }

    @Test
    public void timesAndRelativeDates() {
        assertEquals("08:30", DisplayFormatter.formatTime(context, 830, false));
        // With the last flag false, hour 26 wraps to 02 and no following day is marked. With it
        // true, 2430 becomes "00:30 (+1)".
        assertEquals("02:15", DisplayFormatter.formatTime(context, 2615, false));
        assertEquals("", DisplayFormatter.formatTime(context, -1, false));
        // stored connections' times: no seconds, a following day named
        assertEquals("10:10", DisplayFormatter.formatTime(context, 1010, true));
        assertEquals("00:30 (+1)", DisplayFormatter.formatTime(context, 2430, true));

        DateTime today = DateTime.of(new DateTime().getDayNumber(), 1000);
        DateTime inTwoDays = DateTime.of(new DateTime().getDayNumber() + 2, 1000);
        // For today, passing false puts "Today, " in front of the text that true gives.
        assertEquals("Today, " + DisplayFormatter.formatDateStyled(context, today, true, TimeFormatStyle.SHORT),
                DisplayFormatter.formatDateStyled(context, today, false, TimeFormatStyle.SHORT));
        // Two days ahead there is no relative word, so both flag values give the same text.
        assertEquals(DisplayFormatter.formatDateStyled(context, inTwoDays, true, TimeFormatStyle.SHORT),
                DisplayFormatter.formatDateStyled(context, inTwoDays, false, TimeFormatStyle.SHORT));
    }

    /**
     * Single quotes keep the JSON literals readable in Java and are turned into double quotes
     * before parsing.
     */
    private static Journey journeyWithStops(String stops) {
        String json = "{'class':'JourneyCS','journey':{},'stops':[" + stops + "]}";
        return new JourneyConnectionSection(JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject());
    }

    @Test
    public void stopCountsLeaveOutTheEndsAndWithRealtimeTheCancelledStops() {
        // Of the four stops, the first and last are the journey's ends. Of the two in between, one
        // is cancelled on both arrival and departure.
        Journey journey = journeyWithStops("{},{'arrCncl':true,'depCncl':true},{},{}");
        // Without realtime, both middle stops count, including the cancelled one: 2 stops.
        assertEquals("2 stops", DisplayFormatter.formatIntermediateStops(context, journey));
        // With the realtime flag set, the cancelled stop is left out, so only 1 stop is counted.
        assertEquals("1 stop", DisplayFormatter.formatStopCountTotal(context, journey, true, -1));
        // A journey with only its two end stops has no intermediate stops to count.
        assertEquals("No intermediate stops available", DisplayFormatter.formatIntermediateStops(context, journeyWithStops("{},{}")));
    }
}
