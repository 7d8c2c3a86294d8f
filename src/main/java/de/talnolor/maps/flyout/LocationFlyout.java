/*
 * Builds the map flyout for one location. The header gets the location and, when a fix exists, the
 * device's last position. The start and destination buttons both copy the planner's current
 * request through formRequest, set one end, close the flyout on the map screen and open the trip
 * search. A third button opens the departure board and is added only for stations. The caller
 * takes the two views through getHeaderView and getButtonBarView.
 */
package de.talnolor.maps.flyout;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.location.CurrentLocation;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view.LocationFlyoutHeaderView;
import de.talnolor.nav.Screen;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;

import java.util.Stack;

/**
 * Map flyout for one location tapped on the map: its name and distance in the header, and buttons
 * that take it as the start or destination of the planner's trip search (closing the flyout) or show its departures.
 */
public class LocationFlyout extends MapFlyout {
    private final LocationFlyoutHeaderView headerView;
    private final LinearLayout buttonBarView;
    /** The button row, scrolling sideways where the labels don't fit the width whole. */
    private final HorizontalScrollView buttonBarScroll;

    public LocationFlyout(final AppContext appContext, final Location location, final BasicMapScreen mapScreen) {
        super(appContext.getContext());
        headerView = new LocationFlyoutHeaderView(context);
        headerView.setLocation(location);
        // getLastLocation returns null until a fix has been obtained, so the header may get no
        // device position.
        CurrentLocation current = LocationProviderFactory.getInstance(context).getLastLocation();
        if (current != null) {
            headerView.setCurrentLocation(current.getGeoPoint());
        }
        buttonBarView = new LinearLayout(context);
        buttonBarScroll = new HorizontalScrollView(context);
        buttonBarScroll.addView(buttonBarView);
        addButton(R.string.haf_descr_map_take_as_start, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click reads the planner form at that moment, so an end picked after the
                // flyout opened is still kept.
                ConnectionRequest request = formRequest(appContext);
                request.setStart(location);
                mapScreen.setFlyout((MapFlyout) null);
                appContext.getActivity().openConnection(request, true, null, false, false);
            }
        });
        addButton(R.string.haf_descr_map_take_as_destination, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionRequest request = formRequest(appContext);
                request.setTarget(location);
                mapScreen.setFlyout((MapFlyout) null);
                appContext.getActivity().openConnection(request, true, null, false, false);
            }
        });
        // Only stations get the departures button, so the bar has two or three buttons; unlike the
        // planner buttons, this one leaves the flyout open.
        if (location.getType() == Location.TYPE_STATION) {
            addButton(R.string.haf_descr_map_show_departures, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.getActivity().showStationTableWithOptions(new JourneyRequest(location, new DateTime(), true), true, true, false);
                }
            });
        }
    }

    /** A copy of the request in the planner's form, so that the other end picked before stays; a new one without a form. */
    private static ConnectionRequest formRequest(AppContext appContext) {
        Stack<Screen> planner = appContext.getActivity().getStack("connection");
        // The copy is made only when the bottom screen (index 0) of the "connection" stack is a
        // ConnectionContext; a missing or empty stack, or another bottom screen, gives a request
        // built from three nulls.
        return planner != null && !planner.isEmpty() && planner.get(0) instanceof ConnectionContext
                ? new ConnectionRequest(((ConnectionContext) planner.get(0)).getRequest()) : new ConnectionRequest(null, null, null);
    }

    private void addButton(int text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        // Buttons are appended in call order, so the row reads start, destination, then
        // departures.
        buttonBarView.addView(button);
    }

    @Override
    public TalnolorDataTypes.FlyoutType getType() {
        return TalnolorDataTypes.FlyoutType.LOCATION;
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public View getButtonBarView() {
        return buttonBarScroll;
    }
}
