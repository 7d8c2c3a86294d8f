/*
 * Lists the stops of one journey as tappable text rows in a vertical scroll view. The first
 * constructor derives a title and a stop list from a Journey and hands them to the second, which
 * subclasses such as RouteDetailsScreen call directly. onCreateView builds one row per stop in
 * list order. Each row gets its text from stopText and times, an accessibility description, bold
 * when isSelected matches, and a tap that opens a station table for that stop.
 */
package de.talnolor.ui.screen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteEntry;
import de.talnolor.nav.Screen;
import de.talnolor.ui.stationtable.request.StationTableScreenFactory;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ScreenEventListener;
import de.talnolor.voice.DescriptionFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The stops of a journey with their arrival and departure times; the given stop is shown in bold. A tap on a stop
 * opens its departures.
 */
public class JourneyDetailsScreen extends Screen {

    private final List<RouteEntry> stops;
    private final RouteEntry selectedStop;

    public JourneyDetailsScreen(AppContext appContext, Screen parent, Journey journey, RouteEntry selectedStop) {
        this(appContext, parent, DisplayFormatter.formatJourneyName(appContext.getContext(), journey), stopsOf(journey), selectedStop);
    }

    public JourneyDetailsScreen(AppContext appContext, Screen parent, String title, List<RouteEntry> stops, RouteEntry selectedStop) {
        super(appContext);
        this.stops = stops;
        this.selectedStop = selectedStop;
        setTitle(title);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    /**
     * Copies the stops by index into a new list; a journey with no stops gives an empty list and a
     * screen with no rows.
     */
    private static List<RouteEntry> stopsOf(Journey journey) {
        List<RouteEntry> stops = new ArrayList<>();
        for (int i = 0; i < journey.getStopCount(); i++) stops.add(journey.getStop(i));
        return stops;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // 8 dp in pixels, truncated: at density 2.0 that is 16 px, at 1.5 it is 12.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (final RouteEntry stop : stops) {
            TextView row = new TextView(getContext());
            row.setPadding(padding, padding, padding, padding);
            // the app's text colour
            row.setTextColor(ContextCompat.getColor(getContext(), R.color.haf_text_normal));
            row.setText(stopText(stop));
            // Each time counts as present to the describer when it is zero or more.
            row.setContentDescription(DescriptionFormatter.describeStop(getContext(), stop, stop.getArrivalTime() >= 0, stop.getDepartureTime() >= 0, false));
            if (isSelected(stop)) row.setTypeface(Typeface.DEFAULT_BOLD);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Screen board = StationTableScreenFactory.create(appContext, JourneyDetailsScreen.this, stop.getLocation(), new DateTime());
                    // The factory may return null for a stop; then the tap does nothing.
                    if (board != null) appContext.getActivity().showScreenWithMode(board, JourneyDetailsScreen.this, 7);
                }
            });
            list.addView(row);
        }
        return scroll;
    }

    /**
     * Stops match by location name, not by object, so every stop sharing the selected stop's name
     * turns bold. A missing selected stop or location bolds nothing.
     */
    private boolean isSelected(RouteEntry stop) {
        return selectedStop != null && stop.getLocation() != null && selectedStop.getLocation() != null
                && stop.getLocation().getName().equals(selectedStop.getLocation().getName());
    }

    /** "arrival - departure  name", each planned time followed by the real-time one where that differs; a missing time is left out. */
    String stopText(RouteEntry stop) {
        String arrival = times(stop.getArrivalTime(), stop.getRealtimeArrivalTime());
        String departure = times(stop.getDepartureTime(), stop.getRealtimeDepartureTime());
        // Example: arrival "10:02" and departure "10:04" give "10:02 – 10:04  Name". Equal texts
        // give "10:02" once, and an empty arrival leaves the departure alone.
        String times = arrival.isEmpty() ? departure : departure.isEmpty() || departure.equals(arrival) ? arrival : arrival + " – " + departure;
        return times + "  " + stop.getLocation().getName();
    }

    private String times(int planned, int realTime) {
        String text = DisplayFormatter.formatTime(getContext(), planned, false);
        // The real-time text is added only when that value is zero or more and differs. Planned
        // 600 with real-time 605 gives both texts joined by a space, while real-time 600 or -1
        // gives the planned text alone.
        return realTime >= 0 && realTime != planned ? text + " " + DisplayFormatter.formatTime(getContext(), realTime, false) : text;
    }
}
