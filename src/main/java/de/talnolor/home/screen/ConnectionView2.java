package de.talnolor.home.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.nav.Screen;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;

/**
 * The home section: shows the journey request handed to it (start and destination) and opens
 * the trip planner with it when a search is asked for.
 */
public class ConnectionView2 extends Screen {

    private ConnectionRequest request;
    private TextView startView, targetView;

    public ConnectionView2(AppContext context, Screen parent) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        startView = new TextView(getContext());
        targetView = new TextView(getContext());
        layout.addView(startView);
        layout.addView(targetView);
        showNames();
        return layout;
    }

    /**
     * Takes the request; with startSearch (or live) the planner opens above and searches.
     */
    public void applyRequest(ConnectionRequest request, boolean startSearch, boolean live) {
        this.request = request;
        showNames();
        if (startSearch || live) {
            ConnectionContext planner = new ConnectionContext(appContext);
            planner.setRequest(request);
            appContext.getActivity().showScreenWithMode(planner, this, 7);
            if (startSearch) {
                planner.startSearch();
            } else {
                planner.startLiveSearch();
            }
        }
    }

    private void showNames() {
        if (startView != null && request != null) {
            startView.setText(name(request.getStart()));
            targetView.setText(name(request.getTarget()));
        }
    }

    private static String name(Location location) {
        return location != null ? location.getName() : "";
    }
}
