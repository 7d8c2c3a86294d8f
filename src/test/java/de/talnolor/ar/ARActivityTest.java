/*
 * Starts the AR activity and replaces its history and departure load task with ones for a known
 * station. The tests check the intent that the menu sends to open that station's board in the app,
 * including names that need encoding. They also check that departure results loaded for another
 * station leave the station label untouched.
 */
package de.talnolor.ar;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.data.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ARActivityTest {

    @Rule
    public final Shown.App run = new Shown.App();

    private ARActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = run.start(ARActivity.class, null).get();
        // history and loadTask are fields set directly, after start-up. The task is built on the
        // same history object that the last test's matching result is tied to.
        activity.history = new HistoryCallback(station("Main Station", "1"));
        activity.loadTask = new DepartureLoadTask(activity, activity.history);
    }

    private static Location station(String name, String id) {
        Location station = new Location(name);
        station.setId(id);
        return station;
    }

    @Test
    public void menuOpensTheStationBoardOfTheShownStationInTheApp() {
        // Menu position 2 opens the station board; the view argument is not needed and is passed
        // as null. The name goes into the haf URI percent-encoded, with the space as %20, and the
        // activity finishes after starting the next one.
        new ArMenuClickListener(new ArActivityHolder(activity)).onClick(null, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("haf://stboard?input=Main%20Station", next.getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensTheStationBoardOfAStationWhoseNameHoldsAnAmpersand() {
        activity.history = new HistoryCallback(station("Market & Harbour", "3"));
        new ArMenuClickListener(new ArActivityHolder(activity)).onClick(null, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getQueryParameter decodes the value, so reading back the full name shows the ampersand
        // was encoded and did not split the query.
        assertEquals("Market & Harbour", next.getData().getQueryParameter("input"));
    }

    @Test
    public void departuresLoadedForAnotherStationThanTheShownOneAreDropped() {
        HistoryCallback other = new HistoryCallback(station("Elsewhere", "2"));
        // A task tied to another history object has its result dropped, so the label keeps its
        // empty text.
        new DepartureLoadTask(activity, other).handleResult(true);
        assertEquals("", ((TextView) activity.findViewById(R.id.ar_station)).getText().toString());

        // The same result from a task on the shown history fills the label with the station's
        // name.
        new DepartureLoadTask(activity, activity.history).handleResult(true);
        assertEquals("Main Station", ((TextView) activity.findViewById(R.id.ar_station)).getText().toString());
    }
}
