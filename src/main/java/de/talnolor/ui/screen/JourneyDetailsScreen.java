package de.talnolor.ui.screen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteEntry;
import de.talnolor.nav.Screen;
import de.talnolor.ui.stationtable.request.StationTableScreenFactory;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ScreenEventListener;

/**
 * The stops of a journey with their arrival and departure times; the given stop is shown in bold. A tap on a stop
 * opens its departures.
 */
public class JourneyDetailsScreen extends Screen {

    private final Journey journey;
    private final RouteEntry selectedStop;

    public JourneyDetailsScreen(AppContext appContext, Screen parent, Journey journey, RouteEntry selectedStop) {
        super(appContext);
        this.journey = journey;
        this.selectedStop = selectedStop;
        setTitle(DisplayFormatter.formatJourneyName(appContext.getContext(), journey));
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < journey.getStopCount(); i++) {
            final RouteEntry stop = journey.getStop(i);
            TextView row = new TextView(getContext());
            row.setPadding(padding, padding, padding, padding);
            row.setText(stopText(stop));
            if (isSelected(stop)) row.setTypeface(Typeface.DEFAULT_BOLD);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Screen board = StationTableScreenFactory.create(appContext, JourneyDetailsScreen.this, stop.getLocation(), new DateTime());
                    if (board != null) appContext.getActivity().showScreenWithMode(board, JourneyDetailsScreen.this, 7);
                }
            });
            list.addView(row);
        }
        return scroll;
    }

    private boolean isSelected(RouteEntry stop) {
        return selectedStop != null && stop.getLocation() != null && selectedStop.getLocation() != null
                && stop.getLocation().getName().equals(selectedStop.getLocation().getName());
    }

    /** "arrival - departure  name"; a missing time is left out. */
    String stopText(RouteEntry stop) {
        String arrival = DisplayFormatter.formatTime(getContext(), stop.getArrivalTime(), false);
        String departure = DisplayFormatter.formatTime(getContext(), stop.getDepartureTime(), false);
        String times = arrival.isEmpty() ? departure : departure.isEmpty() || departure.equals(arrival) ? arrival : arrival + " – " + departure;
        return times + "  " + stop.getLocation().getName();
    }
}
