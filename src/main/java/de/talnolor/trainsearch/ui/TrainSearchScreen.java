/*
 * Keeps one TrainSearchRequest that the form reads from and writes to. onCreateView builds the
 * form and an empty results area each time the view is made: it takes the texts and the tick over
 * from the views before, and then runs a pending search or shows the last results again. search
 * copies the form into the request and queries the timetable server on a background thread. It
 * posts the answer to the UI thread, where showResults fills the results and keeps them in fields
 * for the next view. A tapped row opens that train's journey at the stop chosen by stopAt.
 */
package de.talnolor.trainsearch.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.DateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Location;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.request.trainsearch.TrainSearchRequest;
import de.talnolor.hci.requests.TrainSearchRequestBuilder;
import de.talnolor.nav.Screen;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;
import de.talnolor.ui.screen.JourneyDetailsScreen;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ScreenEventListener;

import java.util.List;

/**
 * The train search: a train number, optionally a stop, the date and time and the country filter (as a link sets
 * them, or typed in). The search goes to the timetable server and lists the trains found; a tap opens a train's
 * journey with its stops.
 */
public class TrainSearchScreen extends Screen {

    /**
     * The default request searches at the current date and time, as set in the constructor.
     */
    private TrainSearchRequest request = new TrainSearchRequest();
    private EditText numberView;
    private EditText stationView;
    private CheckBox countryView;
    private LinearLayout results;
    /**
     * Set by setRequest and cleared by onCreateView, so a search passed in runs once, when the
     * form exists.
     */
    private boolean searchPending;
    /**
     * The last search result and message, kept so that a view made again can show them; null
     * before any search.
     */
    private List<Journey> trains;
    private String message;

    public TrainSearchScreen(AppContext appContext, Screen parent) {
        super(appContext);
        setTitle(R.string.haf_nav_title_trainsearch);
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
        request.setUseCurrentDate(true);
        request.setUseCurrentTime(true);
    }

    /** A request with a train number is searched as soon as the screen shows. */
    public void setRequest(TrainSearchRequest request) {
        this.request = request;
        // Only a number with text besides spaces counts: "123" sets the flag, "  " or null do not.
        searchPending = request.getTrainNumber() != null && request.getTrainNumber().trim().length() > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.haf_takemethere_icon_size) / 4;
        layout.setPadding(padding, padding, padding, padding);
        // a view made again shows what was typed and ticked in the one before
        numberView = addInput(layout, R.string.haf_trainsearch_hint_start, numberView != null ? numberView.getText().toString() : request.getTrainNumber());
        stationView = addInput(layout, R.string.haf_trainsearch_hint_stop, stationView != null ? stationView.getText().toString()
                : request.getStation() != null ? request.getStation().getName() : null);
        // With no date in the request the current moment is used, only for the text below.
        DateTime time = request.getDateTime() != null ? request.getDateTime() : new DateTime();
        TextView when = new TextView(getContext());
        // "Now" shows only when both the current date and the current time are in use; otherwise
        // the date and time are shown formatted.
        when.setText(request.isUseCurrentDate() && request.isUseCurrentTime() ? getString(R.string.haf_now)
                : getString(R.string.haf_trainsearch_date, DisplayFormatter.formatDate(getContext(), time)) + "  "
                + getString(R.string.haf_trainsearch_time, DisplayFormatter.formatTime(getContext(), time, false)));
        layout.addView(when);
        // The filter is configured in the app settings. When it is empty no checkbox is made, and
        // search then leaves the request's filter as it is.
        String countries = AppSettings.getInstance().getString("TRAINSEARCH_UIC_FILTER", "");
        if (countries.length() > 0) {
            // The tick is taken from the old checkbox if one exists; otherwise it is set when the
            // request already has a filter.
            boolean checked = countryView != null ? countryView.isChecked() : request.getUicFilter() != null;
            countryView = new CheckBox(getContext());
            countryView.setText(R.string.haf_trainsearch_country);
            countryView.setChecked(checked);
            layout.addView(countryView);
        }
        Button search = new Button(getContext());
        search.setText(R.string.haf_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        layout.addView(search);
        results = new LinearLayout(getContext());
        results.setOrientation(LinearLayout.VERTICAL);
        layout.addView(results);
        // The flag is cleared before the search, so a view made later shows the result instead of
        // searching again.
        if (searchPending) {
            searchPending = false;
            search();
        } else if (trains != null || message != null) {
            showResults(trains, message);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(layout);
        return scroll;
    }

    private EditText addInput(LinearLayout layout, int hint, String text) {
        EditText input = new EditText(getContext());
        input.setSingleLine(true);
        input.setHint(hint);
        input.setText(text);
        layout.addView(input);
        return input;
    }

    /** Sends the search with the form's train number, stop and country filter. */
    void search() {
        request.setTrainNumber(numberView.getText().toString().trim());
        String station = stationView.getText().toString().trim();
        if (station.length() == 0) {
            request.setStation(null);
        } else if (request.getStation() == null || !station.equals(request.getStation().getName())) {
            Location stop = new Location(station);
            stop.setType(Location.TYPE_STATION);
            stop.setUserDefined(true);
            request.setStation(stop);
        }
        if (countryView != null) {
            // A ticked box sets the configured filter; an unticked one clears it.
            request.setUicFilter(countryView.isChecked() ? AppSettings.getInstance().getString("TRAINSEARCH_UIC_FILTER") : null);
        }
        // An empty number sends no request and shows the hint in place of results.
        if (request.getTrainNumber().length() == 0) {
            showResults(null, getString(R.string.haf_trainsearch_hint));
            return;
        }
        results.removeAllViews();
        // The background thread keeps this request object, even if setRequest later puts another
        // one in the field.
        final TrainSearchRequest sent = request;
        new Thread(new Runnable() {
            @Override
            public void run() {
                TrainSearchRequestBuilder builder = HciClientProvider.getTrainSearchRequestBuilder(getContext());
                List<Journey> trains = null;
                String error = null;
                try {
                    trains = builder.parseTrainSearchResult(new HciClient(getContext()).execute(new TalnolorConnection(),
                            builder.buildTrainSearchRequest(sent), null));
                } catch (ErrorInfo e) {
                    // An error without its own text gets the generic error text.
                    error = e.getErrorText() != null ? e.getErrorText() : getString(R.string.haf_error_generic);
                }
                final List<Journey> found = trains;
                // An empty list gives the empty-result message and no rows. A failed search gives
                // found null and the error text as the message.
                final String message = found != null && found.isEmpty() ? getString(R.string.haf_error_code_TRAINSEARCH_EMPTY_RESULT) : error;
                // The views may only be changed on the UI thread, so the result is passed there.
                appContext.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResults(found, message);
                    }
                });
            }
        }).start();
    }

    /** The trains found under the header, or the message; they show again when the screen is shown again. */
    private void showResults(List<Journey> trains, String message) {
        // Stored before drawing so that onCreateView can show them again.
        this.trains = trains;
        this.message = message;
        results.removeAllViews();
        TextView header = new TextView(getContext());
        header.setText(message != null ? message : getString(R.string.haf_trainsearch_overview_header));
        results.addView(header);
        // The loop condition also covers a null list, so only the header or the message shows
        // then.
        for (int i = 0; trains != null && i < trains.size(); i++) {
            final Journey train = trains.get(i);
            final RouteEntry stop = stopAt(train);
            TextView row = new TextView(getContext());
            // Each row is padded by half a line of the header's text.
            int padding = header.getLineHeight() / 2;
            row.setPadding(0, padding, 0, padding);
            // The row shows the train name, its destination and the time at the chosen stop: the
            // departure time when it is 0 or more, else the arrival time.
            row.setText(DisplayFormatter.formatJourneyName(getContext(), train) + " → " + train.getDest() + "\n"
                    + DisplayFormatter.formatTime(getContext(), stop.getDepartureTime() >= 0 ? stop.getDepartureTime() : stop.getArrivalTime(), false)
                    + "  " + stop.getLocation().getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details open at the stop shown in the row, over this screen.
                    JourneyDetailsScreen details = new JourneyDetailsScreen(appContext, TrainSearchScreen.this, train, stop);
                    appContext.getActivity().showScreenWithMode(details, TrainSearchScreen.this, 7);
                }
            });
            results.addView(row);
        }
    }

    /** The train's stop at the searched station, else its first stop. */
    private RouteEntry stopAt(Journey train) {
        // Names are compared ignoring case. With no station in the request the loop does not run
        // and the first stop is returned. For example, a search for "berlin hbf" matches a stop
        // named "Berlin Hbf".
        for (int i = 0; request.getStation() != null && i < train.getStopCount(); i++) {
            if (train.getStop(i).getLocation().getName().equalsIgnoreCase(request.getStation().getName())) {
                return train.getStop(i);
            }
        }
        return train.getStop(0);
    }
}
