/*
 * Checks the delay and countdown texts from ConnectionTimeFormatter. Times are passed as hhmm
 * numbers, with the actual time first and the planned time second, so 815 against 810 is five
 * minutes late.
 */
package de.talnolor.utils;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.talnolor.app.AppSettings;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTimeFormatterTest {

    private ConnectionTimeFormatter formatter;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings.init(context);
        formatter = new ConnectionTimeFormatter(context);
    }

    @Test
    public void delayTextsAreSignedMinutes() {
        assertEquals("+5", formatter.getDelayText(815, 810, false));
        // Two minutes early with the third argument set gives "approx. -2". The next line shows
        // that a zero delay with the same flag gives plain "+0".
        assertEquals("approx. -2", formatter.getDelayText(808, 810, true));
        assertEquals("+0", formatter.getDelayText(810, 810, true));
        // An actual time of -1 gives an empty text.
        assertEquals("", formatter.getDelayText(-1, 810, false));
        // across midnight: 00:05 on the next day is 10 minutes after 23:55
        assertEquals("+10", formatter.getDelayText(2405, 2355, false));
    }

    @Test
    public void longDelayTextsSayLateOrEarly() {
        // In these cases the last argument goes with the long unit word: "5 minutes late" here,
        // and "2 min early" when it is false.
        assertEquals("5 minutes late", formatter.buildDelaySpannable(815, 810, false, true).toString());
        assertEquals("2 min early", formatter.buildDelaySpannable(808, 810, false, false).toString());
        assertEquals("on time", formatter.buildDelaySpannable(810, 810, true, true).toString());
    }

    @Test
    public void countdownTexts() {
        // Positive minutes read "in N min", negative ones "N min ago", and zero reads "now".
        assertEquals("in 5 min", formatter.buildMinutesSpannable(5, false, false).toString());
        assertEquals("3 min ago", formatter.buildMinutesSpannable(-3, false, false).toString());
        assertEquals("now", formatter.buildMinutesSpannable(0, false, false).toString());
    }
}
