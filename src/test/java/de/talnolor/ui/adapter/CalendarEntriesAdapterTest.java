/*
 * Checks the row layout and text of CalendarEntriesAdapter. The view type at each position shows
 * where the date headers, the entries and the empty row fall. A single bound entry shows how a
 * time span reaching another day is rendered and explained in the note view passed to the adapter.
 * Times are built relative to now, in a fixed default time zone that is set before each test and
 * restored after it.
 */
package de.talnolor.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.talnolor.ui.calendar.CalendarEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalendarEntriesAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private TimeZone defaultZone;

    /**
     * The machine's zone is saved before it is replaced, so restoreZone can put it back. A test
     * that switches to yet another zone still gets the original restored.
     */
    @Before
    public void useUtc() {
        // the same zone on every machine
        defaultZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        // Without this step the changed default zone would leak into later tests in the same JVM.
        TimeZone.setDefault(defaultZone);
    }

    /**
     * Calendar.getInstance reads the default zone at call time, so the dates follow whatever zone
     * the test has set. Seconds and milliseconds keep the values of the current time. For example,
     * at(1, 8, 0) is tomorrow at 08:00.
     */
    private static Date at(int dayOffset, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * Collects getItemViewType for every position, so the array's length equals getItemCount.
     */
    private static int[] types(CalendarEntriesAdapter adapter) {
        int[] types = new int[adapter.getItemCount()];
        for (int i = 0; i < types.length; i++) types[i] = adapter.getItemViewType(i);
        return types;
    }

    private CalendarEntriesAdapter adapter(ArrayList<CalendarEntry> entries, TextView note) {
        return new CalendarEntriesAdapter(context, entries, null, 0, note);
    }

    @Test
    public void todaysAndTomorrowsEntriesGetOneDateHeaderEachAndNoEntriesGiveTheEmptyRow() {
        ArrayList<CalendarEntry> entries = new ArrayList<>();
        entries.add(new CalendarEntry("Dentist", "Main St", at(0, 9, 0), at(0, 10, 0)));
        entries.add(new CalendarEntry("Lunch", "Market", at(0, 12, 0), at(0, 13, 0)));
        entries.add(new CalendarEntry("Gym", "Park", at(1, 8, 0), at(1, 9, 0)));
        TextView note = new TextView(context);
        // The expected layout is a header of type 0, today's two entries as type 2, a different
        // header type 4 for tomorrow, and then the Gym entry: five rows for three entries.
        assertEquals("[0, 2, 2, 4, 2]", java.util.Arrays.toString(types(adapter(entries, note))));

        // With no entries the adapter still has one row, of type 3.
        assertEquals("[3]", java.util.Arrays.toString(types(adapter(new ArrayList<CalendarEntry>(), note))));
    }

    @Test
    public void todaysEveningEntriesStayUnderTodaysHeaderWestOfUtc() {
        // 18:00 and 20:00 in New York fall on two UTC days
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // Both entries are created after the zone switch, so at() builds them as New York times.
        // The expected single header shows they are grouped by the local day, not the UTC day.
        ArrayList<CalendarEntry> entries = new ArrayList<>();
        entries.add(new CalendarEntry("Dinner", "Main St", at(0, 18, 0), at(0, 19, 0)));
        entries.add(new CalendarEntry("Cinema", "Market", at(0, 20, 0), at(0, 22, 0)));
        assertEquals("[0, 2, 2]", java.util.Arrays.toString(types(adapter(entries, new TextView(context)))));
    }

    @Test
    public void anEntryEndingOnAnotherDayIsMarkedAndExplainedInTheNote() {
        ArrayList<CalendarEntry> entries = new ArrayList<>();
        // The entry ends seven days after it starts, yet only its start and end clock times are
        // expected in the row.
        entries.add(new CalendarEntry("Trip", "Station", at(0, 9, 5), at(7, 10, 30)));
        TextView note = new TextView(context);
        CalendarEntriesAdapter adapter = adapter(entries, note);
        FrameLayout parent = new FrameLayout(context);
        // Position 1 is the entry, because position 0 holds the date header, as in the first test.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);

        // The asterisk after the end time marks the entry that runs into another day and points to
        // the explanation set on the note view.
        assertEquals("09:05 – 10:30*", ((CalendarEntryHolder) holder).timeView.getText().toString());
        assertEquals("The times shown continue on the next day.", note.getText().toString());
    }
}
