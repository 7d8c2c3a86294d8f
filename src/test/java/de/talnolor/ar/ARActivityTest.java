package de.talnolor.ar;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ARActivityTest {
    private ARActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ARActivity.class).setup().get();
        activity.history = new HistoryCallback(new Location("Main Station"));
        activity.loadTask = new DepartureLoadTask(activity, activity.history);
    }

    @Test
    public void menuOpensTheStationBoardOfTheShownStationInTheApp() {
        new ArMenuClickListener(new ArActivityHolder(activity)).onClick(null, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("haf://stboard?input=Main Station", next.getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void departuresLoadedForAnotherStationThanTheShownOneAreDropped() {
        HistoryCallback other = new HistoryCallback(new Location("Elsewhere"));
        new DepartureLoadTask(activity, other).handleResult(true);
        assertEquals("", ((TextView) activity.findViewById(R.id.ar_station)).getText().toString());

        new DepartureLoadTask(activity, activity.history).handleResult(true);
        assertEquals("Main Station", ((TextView) activity.findViewById(R.id.ar_station)).getText().toString());
    }
}
