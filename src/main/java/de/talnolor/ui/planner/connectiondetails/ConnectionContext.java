/*
 * A screen that holds one ConnectionRequest and builds its own view: a start row, a destination
 * row, a time row and a search button inside a scroll view. The location rows open an InputScreen
 * with a pick code, which comes back through onLocationSelected. The time row opens a dialog whose
 * listener writes the time and direction into the request. Every change ends in updateViews, which
 * reads start, destination and time from the request again. startSearch checks start and target
 * before it shows a GroupPlanner for the request.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.data.request.connection.ConnectionProvider;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.main.DataChangeListener;
import de.talnolor.nav.Screen;
import de.talnolor.ui.groupplanner.GroupPlanner;
import de.talnolor.planner.request.TimeInfoFormatter;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.screen.ProductFilterDialog;
import de.talnolor.ui.locationsearch.ResultCallback;

/**
 * The trip search: start, destination and time of the request, each start or destination picked on an input
 * screen, and the search, whose connections the group planner lists above it.
 */
public class ConnectionContext extends Screen implements ConnectionProvider, ResultCallback {

    /**
     * These pick codes go to InputScreen and come back in onLocationSelected. They must not be 0,
     * because addText uses 0 for a row without a location picker.
     */
    private static final int PICK_DEPARTURE = 1;
    private static final int PICK_ARRIVAL = 2;

    /**
     * Starts as a request built from three nulls. setRequest replaces it, and the pickers change
     * it in place.
     */
    private ConnectionRequest request = new ConnectionRequest(null, null, null);
    private Integer verbundId;
    /**
     * These views are null until onCreateView runs; updateViews checks departureView to skip
     * updates before then.
     */
    private TextView departureView;
    private TextView arrivalView;
    private TextView timeView;

    public ConnectionContext(AppContext app) {
        super(app);
        setTitle(R.string.haf_search);
    }

    /** Tablets and other screens at least 600dp wide show lists and details side by side. */
    public static boolean isWideScreen(Resources resources) {
        // True when the smallest width is at least 600dp or the screen-size bucket is LARGE or
        // above. For example, a 360dp phone with a normal layout gives false.
        return resources.getConfiguration().smallestScreenWidthDp >= 600
                || (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public ConnectionRequest getRequest() {
        return request;
    }

    public void setRequest(ConnectionRequest request) {
        // updateViews does nothing while no view exists, so a request can be set before the screen
        // is shown.
        this.request = request;
        updateViews();
    }

    /** The request together with the fare network it was made for. */
    public void setRequest(ConnectionRequest request, Integer verbundId) {
        this.verbundId = verbundId;
        setRequest(request);
    }

    @Override
    public void setConnection(ConnectionRequest request) {
        setRequest(request);
    }

    /** Opens the connections found for the current request above this screen; without a start or destination it says which is missing. */
    public void startSearch() {
        // A nested choice: with no start and no target it picks the combined message, with one
        // missing it picks that one's message, and with both set it gives 0. For example, a start
        // with a null target yields haf_error_validator_incomplete_target.
        int missing = request.getStart() == null ? request.getTarget() == null ? R.string.haf_error_validator_incomplete_start_target
                : R.string.haf_error_validator_incomplete_start : request.getTarget() == null ? R.string.haf_error_validator_incomplete_target : 0;
        if (missing != 0) {
            appContext.getActivity().showMessage(appContext.getContext().getString(missing), false);
            return;
        }
        appContext.getActivity().showScreenWithMode(new GroupPlanner(appContext, request), this, 7);
    }

    /** Runs the search as a live search, which follows the current position. */
    public void startLiveSearch() {
        // The live flag is set only for this call and reset afterwards, so later searches from
        // this request are normal ones.
        request.setLiveSearch(true);
        startSearch();
        request.setLiveSearch(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp turned into pixels by the display density; for example, density 2.0 gives 32 px on
        // each side.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        departureView = addText(layout, PICK_DEPARTURE);
        arrivalView = addText(layout, PICK_ARRIVAL);
        // Pick code 0 gives a row without the location click handler; the time row gets its own
        // handler next.
        timeView = addText(layout, 0);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime();
            }
        });
        Button search = new Button(inflater.getContext());
        search.setText(R.string.haf_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();
            }
        });
        layout.addView(search);
        // Fills the new rows at once from the request, which may have been set before the view
        // existed.
        updateViews();
        android.widget.ScrollView scroll = new android.widget.ScrollView(inflater.getContext());
        scroll.addView(layout);
        return scroll;
    }

    private TextView addText(LinearLayout layout, final int pickCode) {
        TextView view = new TextView(layout.getContext());
        // The bottom padding equals the layout's top padding, that is, the 16dp computed in
        // onCreateView.
        view.setPadding(0, 0, 0, layout.getPaddingTop());
        view.setMinHeight(layout.getResources().getDimensionPixelSize(R.dimen.haf_list_item_height));
        view.setGravity(Gravity.CENTER_VERTICAL);
        if (pickCode != 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickLocation(pickCode);
                }
            });
        }
        layout.addView(view);
        return view;
    }

    /** The time row opens the date and time dialog on the request's time and direction; the picked time and departure flag go into the request. */
    private void pickTime() {
        // The dialog starts from the request's time, or from a new DateTime when the request has
        // none, together with its products and its departure flag. The listener writes the picked
        // values back and refreshes the rows.
        appContext.getActivity().showDialog(new ProductFilterDialog(appContext, this, new DataChangeListener() {
            @Override
            public void onDataChanged(DateTime time, boolean departure) {
                request.setDateTime(time);
                request.setDeparture(departure);
                updateViews();
            }
        }, request.getDateTime() != null ? request.getDateTime() : new DateTime(), request.getProducts()).setDeparture(request.isDeparture()));
    }

    private void pickLocation(int pickCode) {
        InputScreen input = new InputScreen(appContext, this, this, pickCode);
        // Any code other than PICK_DEPARTURE gets the destination title.
        input.setTitle(appContext.getContext().getString(pickCode == PICK_DEPARTURE ? R.string.haf_hint_start : R.string.haf_hint_target));
        appContext.getActivity().showScreenWithMode(input, this, 7);
    }

    @Override
    public void onLocationSelected(Location location, int requestCode) {
        // Codes other than the two pick codes leave the request unchanged but still refresh the
        // rows.
        if (requestCode == PICK_DEPARTURE) {
            request.setStart(location);
        } else if (requestCode == PICK_ARRIVAL) {
            request.setTarget(location);
        }
        updateViews();
    }

    private void updateViews() {
        // setRequest may run before onCreateView. All three views are created together there, so
        // checking one of them is enough.
        if (departureView == null) {
            return;
        }
        departureView.setText(label(R.string.haf_hint_start, request.getStart()));
        arrivalView.setText(label(R.string.haf_hint_target, request.getTarget()));
        timeView.setText(new TimeInfoFormatter(appContext.getContext()).formatConnection(request));
    }

    private String label(int hint, Location location) {
        // Type 98 is the current position, which has no name of its own.
        String name = location == null ? "" : location.getType() == 98 ? appContext.getContext().getString(R.string.haf_current_position) : location.getName();
        // With no location, the result is the hint followed by ": " and an empty name.
        return appContext.getContext().getString(hint) + ": " + name;
    }
}
