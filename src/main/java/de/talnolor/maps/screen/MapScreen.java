package de.talnolor.maps.screen;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.maps.LocationSearchListener;
import de.talnolor.maps.NearestLocationFinder;
import de.talnolor.maps.utils.MapPanelState;
import de.talnolor.maps.view.MapView;
import de.talnolor.nav.Screen;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.planner.details.AlternativeJourneysAdapter;
import de.talnolor.utils.AppSettings2;

/**
 * The full map screen, which picks locations: when the map comes to rest, the stop nearest to
 * its centre is looked up and offered in a panel with "from", "via" and "to" buttons, which hand
 * it to the result callback with the index given for each.
 */
public class MapScreen extends BasicMapScreen implements LocationSearchListener {
    NearestLocationFinder mapLoader;
    private final boolean translation;
    private boolean pickerMode;
    private ResultCallback resultCallback;
    private int[] resultIndices = new int[3];
    private AlternativeJourneysAdapter plannerAdapter;
    private AlternativeJourneysAdapter locationAdapter;
    private AppSettings2 stationListener;
    private boolean plannerOverlay;
    private boolean locationOverlay;
    private MapEventListener eventListener;
    private SearchActionListener searchAction;
    private LinearLayout panel;
    private TextView panelText;
    private Location picked;
    private boolean exactMatch;
    private View requestView;

    public MapScreen(AppContext app, Screen caller) {
        this(app, caller, true, false);
    }

    /**
     * @param search      whether the screen offers a location search button
     * @param translation whether the map is moved up by the layout height of its overlay (else
     *                    the overlay height is set as map padding)
     */
    public MapScreen(AppContext app, Screen caller, boolean search, boolean translation) {
        super(null, app, caller, createDefaultContent(app.getContext()), null, null);
        this.translation = translation;
        setExpanded(false);
        mapLoader = new NearestLocationFinder(this);
        mapLoader.setListener(this);
        eventListener = new MapEventListener(this);
        if (search) {
            searchAction = new SearchActionListener(this, app, this, null);
            setScreenEventListener(searchAction);
        }
    }

    @Override
    void onMapViewCreated(MapView view) {
        view.setInteractionMode(MapView.INTERACTION_PICK);
        view.addMapEventListener(eventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // the map's content stays from a former view: its panel goes with that view
        content.removeView(panel);
        panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        panelText = new TextView(inflater.getContext());
        panel.addView(panelText);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        int[] labels = {R.string.haf_map_pick_from, R.string.haf_map_pick_via, R.string.haf_map_pick_to};
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(inflater.getContext());
            button.setText(pickerMode ? R.string.haf_ok : labels[i]);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deliver(index);
                }
            });
            // a picker picks one location for whichever field asked: only its first button is offered, as OK
            if (i == 0 || !pickerMode) {
                buttons.addView(button);
            }
        }
        Button close = new Button(inflater.getContext());
        close.setText(R.string.haf_map_close);
        close.setOnClickListener(new CloseClickListener(this));
        buttons.addView(close);
        // the row scrolls sideways where the labels don't fit the width whole
        HorizontalScrollView buttonsScroll = new HorizontalScrollView(inflater.getContext());
        buttonsScroll.addView(buttons);
        panel.addView(buttonsScroll);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.map_content_bar);
        params.addRule(RelativeLayout.LEFT_OF, R.id.map_zoom_column);
        content.addView(panel, params);
        showSelection(picked != null);
        return root;
    }

    private void deliver(int index) {
        if (resultCallback != null && picked != null) {
            resultCallback.onResult(picked, resultIndices[index]);
        }
    }

    /**
     * The request form that shares the screen with the map; it slides out while the map is
     * expanded, and the map pads its top for the form only while collapsed.
     */
    public void setRequestView(View requestView) {
        this.requestView = requestView;
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (expanded != isExpanded() && requestView != null) {
            (expanded ? new RestoreExitAnimation(this, requestView) : new RestoreEnterAnimation(this, requestView))
                    .createAnimator().start();
            if (!translation) {
                setOverlayHeight(expanded ? 0 : requestView.getHeight());
            }
        }
        super.setExpanded(expanded);
    }

    public void setPickerMode(boolean pickerMode) {
        this.pickerMode = pickerMode;
    }

    /**
     * The callback for picked locations, with the index it gets for "from", "via" and "to".
     */
    public void setResultCallback(ResultCallback callback, int fromIndex, int viaIndex, int toIndex) {
        resultCallback = callback;
        resultIndices = new int[]{fromIndex, viaIndex, toIndex};
    }

    public void preparePlannerOverlay() {
        plannerOverlay = true;
    }

    public void prepareLocationOverlay() {
        locationOverlay = true;
    }

    public void setAdapters(AlternativeJourneysAdapter plannerAdapter, AlternativeJourneysAdapter locationAdapter) {
        this.plannerAdapter = plannerAdapter;
        this.locationAdapter = locationAdapter;
    }

    public void setStationListener(AppSettings2 listener) {
        stationListener = listener;
    }

    public boolean useTranslation() {
        return translation;
    }

    /**
     * The height of the views laid over the map's top, kept free by padding.
     */
    public void setOverlayHeight(int height) {
        setMapPadding(getMapPaddingLeft(), height, 0, 0);
    }

    public void setSearchMode(boolean searchMode) {
        if (searchAction != null) {
            searchAction.setSearchVisible(searchMode);
        }
    }

    public void openLocationSearch() {
        if (mapView != null) {
            mapLoader.startSearch(mapView.getCenter());
        }
    }

    /**
     * Looks up the stop nearest to the new map centre.
     */
    public void onMapMoved(GeoPoint center) {
        mapLoader.startSearch(center);
    }

    @Override
    public void onLocationPending(@NonNull Location point) {
        picked = null;
        exactMatch = false;
        if (panelText != null) {
            panelText.setText(point.getName());
        }
    }

    /**
     * A lookup that found no stop is repeated once the stops of the new area are shown.
     */
    @Override
    void onStopsShown() {
        if (!exactMatch && mapView != null && resumed) {
            mapLoader.startSearch(mapView.getCenter());
        }
    }

    @Override
    public void onLocationFound(@NonNull Location point, boolean isExactMatch) {
        picked = point;
        exactMatch = isExactMatch;
        if (panelText != null) {
            panelText.setText(point.getName());
        }
        showSelection(true);
    }

    public void showSelection(boolean show) {
        setPanelState(show ? MapPanelState.OPEN : MapPanelState.CLOSED);
    }

    public void setPanelState(MapPanelState state) {
        if (panel != null) {
            panel.setVisibility(state == MapPanelState.OPEN ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The panel was closed by the user: the picked location is dropped and the centre marker shows
     * again.
     */
    public void onPanelClosed() {
        picked = null;
        if (mapView != null) {
            mapView.restoreCenterMarker();
        }
    }
}
