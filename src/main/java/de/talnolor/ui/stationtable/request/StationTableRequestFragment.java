/*
 * Screen for the departure-board request form. It holds a start station, a time, departure or
 * arrival, and options, all in one JourneyRequest. The constructor restores that request from a
 * preference store, onCreateView builds the views once and reuses them, onShow refreshes them, and
 * onHide writes station, direction, time and options back. The date-time and direction selectors
 * are one InputBinder, rebuilt on every setRequest, and the small listener classes in this package
 * work on its package-private fields. A search copies the request, resolves a current-position
 * start if needed, and runs a RequestLoadTask on a new thread.
 */
package de.talnolor.ui.stationtable.request;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.data.DateTime;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.nav.AppUtils;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.data.request.stationtable.RequestLoadTask;
import de.talnolor.data.request.stationtable.SearchRequestProvider;
import de.talnolor.input.Connection;
import de.talnolor.input.InputBinder;
import de.talnolor.input.datetime.DateTimeSelector;
import de.talnolor.input.datetime.StationMapListener;
import de.talnolor.input.departure.DepartureSelector;
import de.talnolor.input.departure.RequestSource;
import de.talnolor.input.station.StationInputHelper;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.request.UpdateRequest;
import de.talnolor.net.LocationLookup;
import de.talnolor.maps.MapScreenBuilder;
import de.talnolor.maps.options.MapPolylineOptions;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapScreen;
import de.talnolor.nav.Screen;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.stationtable.view.StationTableQuickInputPanel;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.OnlineOfflineSearchButton;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.TrackingHelper;
import de.talnolor.utils.ViewUtils;

public class StationTableRequestFragment extends Screen implements SearchRequestProvider, StationMapListener {

    private ViewGroup rootView;

    /**
     * Decided on the first onCreateView and kept with the reused root view. When true, the map
     * screen is placed into its container on every onCreateView.
     */
    private boolean expandingMap;
    MapScreen mapFragment;
    private MapOverlay routeOverlay;
    private Location startLocation;
    /**
     * True when the history panel must reload on the next onShow. onStop sets it, onShow clears it
     * after reloading, and onCreateView recomputes it.
     */
    private boolean historyPending = true;
    /**
     * Static, so it is shared by every instance in the process. It stays false until the first
     * setRequest. While it is false, a restore ignores the stored direction and reads the stored
     * time only when now mode is off.
     */
    private static boolean requestInitialized = false;

    private boolean compactLayout;
    private boolean darkCompact;

    //UI-Elements
    TextView startStationInput;
    ImageButton nearbyButton;
    ImageButton currentPositionButton;
    private TextView nowButton;
    private TextView optionsTextButton;
    CompoundButton optionsToggleButton;
    ComplexButton optionsComplexButton;
    private OnlineOfflineSearchButton searchButton;
    OptionDescriptionView optionDescription;
    private StationTableQuickInputPanel historyPanel;
    final LocationPermissionChecker permissionChecker;

    /**
     * The current request, set only in setRequest. After the constructor it is non-null, and the
     * other methods read it without null checks.
     */
    JourneyRequest request;

    /**
     * Both fields hold the same InputBinder from rebuildSelectors. They are null only while
     * request is null.
     */
    DateTimeSelector dateTimeSelector;
    DepartureSelector departureSelector;
    /**
     * Holds the keys station, time, departure and rp (the serialized request).
     */
    PreferenceStore requestStore;
    StationInputHelper stationInputHelper;

    public StationTableRequestFragment(AppContext context) {
        super(context);
        // The helper is created before any request exists. AutoRequestListener reads the request
        // only when an event arrives.
        stationInputHelper = new StationInputHelper(appContext, this, this, new AutoRequestListener(this));
        setScreenEventListener(new QuickInputActions(this));
        requestStore = PreferenceManager.getStore("AbfahrtRequest");
        // restoreRequest ends in setRequest. That call builds the selectors, skips the refresh
        // because rootView is still null, and sets requestInitialized.
        restoreRequest();
        compactLayout = AppSettings.getInstance().getBoolean("REQUEST_COMPACT_STYLE", true);
        darkCompact = AppSettings.getInstance().getBoolean("COMPACT_STYLE_DARK", true);
        // 98: nearby stations location type
        if (request.getLocation() != null && request.getLocation().getType() == 98) {
            // A restored nearby-stations start needs a current position, so a location update is
            // requested at once.
            LocationProviderFactory.getInstance(getContext()).requestUpdate(UpdateRequest.create());
        }
        permissionChecker = new LocationPermissionChecker(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built only on the first call. Later calls detach the kept rootView from its
        // old parent and reuse it, so the settings read in this branch take effect only at first
        // creation.
        if (rootView == null) {
            // When AndroidUtils.testOverride is set, the expanding map stays off whatever the
            // setting says.
            expandingMap = !AndroidUtils.testOverride && AppSettings.getInstance().getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false);

            // Screens shorter than the threshold in isScrollingLayout get the scrolling root
            // layout.
            int layout = expandingMap ? R.layout.haf_screen_stationtable_request_root_expanding_map :
                    isScrollingLayout(getContext().getResources()) ? R.layout.haf_root_layout_scrolling : R.layout.haf_root_layout_non_scrolling;

            rootView = (ViewGroup) inflater.inflate(layout, container, false);

            ViewGroup scrolledContainer = rootView.findViewById(R.id.container);

            if (compactLayout) {
                // The compact style is applied to the context theme before the compact layout is
                // inflated, so the inflated views resolve the compact attributes.
                getContext().getTheme().applyStyle(darkCompact ? R.style.HaConTheme_DarkCompactStyle : R.style.HaConTheme_LightCompactStyle, true);
                inflater.inflate(R.layout.haf_screen_stationtable_request_compact, scrolledContainer, true);
            } else {
                inflater.inflate(R.layout.haf_screen_stationtable_request, scrolledContainer, true);
            }
            startStationInput = rootView.findViewById(R.id.input_station);
            nearbyButton = rootView.findViewById(R.id.button_nearby_locations);
            currentPositionButton = rootView.findViewById(R.id.button_current_position);
            // Multi-departure mode shows the current-position button, otherwise the nearby button.
            // Either button may be missing from the layout.
            if (AppSettings.getInstance().isMultiDepartureMode()) {
                if (currentPositionButton != null)
                    currentPositionButton.setVisibility(View.VISIBLE);
            } else if (nearbyButton != null)
                nearbyButton.setVisibility(View.VISIBLE);

            nowButton = rootView.findViewById(R.id.button_now);

            optionsComplexButton = rootView.findViewById(R.id.button_options_complex);
            View optionsDivider = rootView.findViewById(R.id.divider_options_complex);

            ViewStub optionsButtonVS = rootView.findViewById(R.id.button_options);
            // The options control comes from a ViewStub in one of three forms. The image form sets
            // only optionsToggleButton, the toggle form sets both fields to the same view, and the
            // plain form sets only optionsTextButton.
            if (optionsButtonVS != null) {
                if (AppSettings.getInstance().isOptionsImageButton()) {
                    optionsButtonVS.setLayoutResource(compactLayout && darkCompact ? R.layout.haf_view_imagebutton_options_inverse : R.layout.haf_view_imagebutton_options);
                    optionsToggleButton = (CompoundButton) optionsButtonVS.inflate();
                } else if (AppSettings.getInstance().isOptionsToggleButton()) {
                    optionsButtonVS.setLayoutResource(compactLayout && darkCompact ? R.layout.haf_view_togglebutton_options_compact : R.layout.haf_view_togglebutton_options);
                    optionsToggleButton = (ToggleButton) optionsButtonVS.inflate().findViewById(R.id.button_options);
                    optionsTextButton = optionsToggleButton;
                } else {
                    optionsButtonVS.setLayoutResource(compactLayout ? R.layout.haf_view_button_options_compact : R.layout.haf_view_button_options);
                    optionsTextButton = (TextView) optionsButtonVS.inflate();
                }
                // Direction-options mode relabels the text button with the direction title,
                // including both toggle states when it is a ToggleButton.
                if (AppSettings.getInstance().isDirectionOptions() && optionsTextButton != null) {
                    optionsTextButton.setText(R.string.haf_title_stationlist_direction);
                    if (optionsTextButton instanceof ToggleButton) {
                        String nextScreenTitle = getContext().getResources().getString(R.string.haf_title_stationlist_direction);
                        ((ToggleButton) optionsTextButton).setTextOff(nextScreenTitle);
                        ((ToggleButton) optionsTextButton).setTextOn(nextScreenTitle);
                    }
                }
            }
            searchButton = rootView.findViewById(R.id.button_search);
            optionDescription = rootView.findViewById(R.id.options_description);
            if (AppSettings.getInstance().hideOptionsReset() && !AppSettings.getInstance().isDirectionOptions())
                optionDescription.setResetButtonVisibility(View.GONE);

            // With the complex-button setting, and options not hidden, the complex button and its
            // divider replace the other options controls and the description.
            if (AppSettings.getInstance().getBoolean("REQUEST_OPTION_BUTTON_AS_COMPLEX", false) && !AppSettings.getInstance().hideRequestOptions()) {
                if (optionsDivider != null) {
                    optionsDivider.setVisibility(View.VISIBLE);
                }
                if (optionsComplexButton != null) {
                    optionsComplexButton.setVisibility(View.VISIBLE);
                }
                if (optionsTextButton != null) {
                    optionsTextButton.setVisibility(View.GONE);
                }
                if (optionsToggleButton != null) {
                    optionsToggleButton.setVisibility(View.GONE);
                }
                if (optionDescription != null) {
                    optionDescription.setVisibility(View.GONE);
                }
            } else {
                if (optionsTextButton != null) {
                    // The text button is shown only when options belong in the form and are not
                    // hidden. In every other case QuickInputActions adds the options button to the
                    // action bar instead.
                    if (AppSettings.getInstance().hideRequestOptions() || !AppSettings.getInstance().getBoolean("REQUEST_OPTIONS_IN_SCREEN", false)) {
                        optionsTextButton.setVisibility(View.GONE);
                    } else {
                        optionsTextButton.setVisibility(View.VISIBLE);
                    }
                } else if (optionsToggleButton != null && AppSettings.getInstance().hideRequestOptions()) {
                    optionsToggleButton.setVisibility(View.GONE);
                }
            }


            // The spacer appears only when options are hidden.
            if (rootView.findViewById(R.id.spacer) != null)
                rootView.findViewById(R.id.spacer).setVisibility(AppSettings.getInstance().hideRequestOptions() ? View.VISIBLE : View.GONE);

            setupListeners();
            rebuildSelectors();
            setupHistoryPanel();
        } else {
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);

            if (historyPanel != null)  //might be null if ViewStub not inflated
                historyPanel.setFragmentManager(getChildFragmentManager());
        }

        // Runs on every call, not only the first, so the map screen is placed into container_map
        // again each time the view is handed out.
        if (expandingMap)
            updateMapFragment();

        // History is pending only when a panel exists and its current tab matches the
        // STATIONTABLE_HISTORY_TABS category.
        historyPending = historyPanel != null && TrackingHelper.matchesCategory("STATIONTABLE_HISTORY_TABS", historyPanel.getCurrentTabTag());
        startStationInput.setHint(AppSettings.getInstance().isMultiDepartureMode() ? R.string.haf_hint_station_multi_departure : R.string.haf_hint_station);
        return rootView;
    }

    private void updateMapFragment() {
        // Does nothing if the layout has no map container. The first call creates the map screen;
        // later calls reuse it and only attach its layout, planner and location listeners through
        // the new builder.
        if (rootView != null && rootView.findViewById(R.id.container_map) != null) {
            View scrollingArea = rootView.findViewById(R.id.container);
            MapScreenBuilder mapScreenBuilder = new MapScreenBuilder(this, scrollingArea, appContext, stationInputHelper, 1);
            if (mapFragment == null) {
                mapFragment = mapScreenBuilder.createScreen();
            } else {
                mapScreenBuilder.attachLayoutListener(mapFragment);
                mapScreenBuilder.setupPlannerListeners(mapFragment);
                mapScreenBuilder.setupLocationListener(mapFragment);
            }
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state, accepting that the change may be lost on restore.
            getChildFragmentManager().beginTransaction().disallowAddToBackStack().replace(R.id.container_map, mapFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Compares the display height in pixels with a dimension resource. For example, a
     * 1280-pixel-tall display with a 1400-pixel threshold gets the scrolling layout.
     */
    public static boolean isScrollingLayout(Resources res) {
        return res.getDisplayMetrics().heightPixels < res.getDimensionPixelSize(R.dimen.haf_station_table_request_scrolling_height_threshold);
    }

    /**
     * Runs only with REQUEST_WITH_FAVORITES and a history stub in the layout. Otherwise
     * historyPanel stays null and the history steps in onShow and onCreateView are skipped.
     */
    private void setupHistoryPanel() {
        if (AppSettings.getInstance().getBoolean("REQUEST_WITH_FAVORITES", false)) {
            ViewStub historyVS = rootView.findViewById(R.id.viewstub_history);
            if (historyVS != null) {
                historyVS.inflate();
                historyPanel = rootView.findViewById(R.id.tabhost_history);
                if (historyPanel != null) {
                    historyPanel.setup(appContext, getChildFragmentManager(), stationInputHelper);
                }
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        Tracker.trackScreen(getActivity(), "stationboard-main");
        refreshAll();

        // History reloads once per pending cycle. The flag is cleared here, and onStop sets it
        // again.
        if (historyPending && historyPanel != null) {
            historyPanel.updateHistory(true);
            historyPending = false;
        }

        // Re-enables the buttons that the nearby and current-position click listeners disabled.
        if (nearbyButton != null)
            nearbyButton.setEnabled(true);
        if (currentPositionButton != null)
            currentPositionButton.setEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        historyPending = true;
    }


    //map
    @Override
    public boolean showOnMap(BasicMapScreen screen) {
        // A location at exactly 0,0 counts as having no coordinates. In that case nothing is drawn
        // and false is returned.
        if (request.getLocation() != null && (request.getLocation().getY() != 0 || request.getLocation().getX() != 0)) {
            // make sure there's only one overlay
            if (routeOverlay != null) {
                screen.removeOverlay(routeOverlay);
            }
            // Kept so removeFromMap can unhighlight the same location later.
            startLocation = request.getLocation();
            routeOverlay = screen.addLocationOverlay(startLocation);
            if (screen.getHighlightedLocation() != null) {
                screen.unhighlightLocation(screen.getHighlightedLocation());
            }
            screen.highlightLocation(startLocation);
            // Fits the visible bounds to the single start point, animated.
            screen.showBounds(new MapPolylineOptions().animated(true).points(new GeoPoint[]{startLocation.getGeoPoint()}));
            return true;
        }
        return false;
    }

    @Override
    public void removeFromMap(BasicMapScreen screen) {
        super.removeFromMap(screen);
        if (routeOverlay != null) {
            screen.removeOverlay(routeOverlay);
        }
        routeOverlay = null;
        screen.unhighlightLocation(startLocation);
        startLocation = null;
    }

    /**
     * Saves station, direction, time and, when options are kept, the whole request. restoreRequest
     * reads them when the screen is next constructed.
     */
    @Override
    public void onHide() {
        super.onHide();
        saveStartStation();
        saveDeparture();
        saveTime();
        saveRequest();
    }


    //Request handling
    private void restoreRequest() {
        // With REQUEST_KEEP_OPTIONS the whole request is restored from key rp, but its time and
        // direction are replaced by the separately stored values.
        if (AppSettings.getInstance().getBoolean("REQUEST_KEEP_OPTIONS", false)) {
            String journeyRequestString = requestStore.get("rp");
            if (journeyRequestString != null) {
                JourneyRequest loadedRequest = new JourneyRequest(journeyRequestString);
                loadedRequest.setDateTime(loadRequestTime(!requestInitialized));
                loadedRequest.setDeparture(loadDepartureFlag(!requestInitialized));
                setRequest(loadedRequest);
            }
        }
        // Fallback when options are not kept or nothing is stored under rp: a new request from the
        // stored station, time and direction.
        if (request == null)
            setRequest(new JourneyRequest(loadStartLocation(), loadRequestTime(!requestInitialized), loadDepartureFlag(!requestInitialized)));
    }

    /**
     * Stores the serialized form of a buildRequest copy under rp.
     */
    private void saveRequest() {
        if (AppSettings.getInstance().getBoolean("REQUEST_KEEP_OPTIONS", false)) {
            JourneyRequest req = buildRequest();
            requestStore.put("rp", req.serialize());
        }
    }

    /**
     * Forces the direction to an allowed one and mutates the given request. For example, a
     * departure request with departures disabled becomes an arrival request. It then rebuilds the
     * selectors, refreshes the views if they exist, updates the screen title and sets
     * requestInitialized.
     */
    @Override
    public void setRequest(final JourneyRequest value) {
        request = value;
        final AppSettings settings = AppSettings.getInstance();
        if (value.isDeparture() && !settings.isDepartureEnabled())
            value.setDeparture(false);
        else if (!value.isDeparture() && !settings.isArrivalEnabled())
            value.setDeparture(true);
        rebuildSelectors();
        if (rootView != null)
            refreshAll();
        appContext.getActivity().updateScreenTitle();
        requestInitialized = true;
    }

    /**
     * Builds one InputBinder bound to this screen and the current request. It serves as both the
     * date-time selector and the departure selector, and its allowed directions come from the
     * settings.
     */
    private void rebuildSelectors() {
        if (request != null) {
            InputBinder binder = new Connection(appContext)
                    .setScreen((Screen) this)
                    .setListener((StationMapListener) this)
                    .setRequestSource((RequestSource) request)
                    .setCompact(compactLayout)
                    .build();
            AppSettings settings = AppSettings.getInstance();
            binder.setDirectionsEnabled(settings.isDepartureEnabled(), settings.isArrivalEnabled());
            dateTimeSelector = binder;
            departureSelector = binder;
        } else {
            dateTimeSelector = null;
            departureSelector = null;
        }
    }



    /**
     * Parses the stored station string. If parsing fails, or STATION_TABLE_HIDE_START_LOCATION is
     * on, it returns null and also removes the stored key.
     */
    private Location loadStartLocation() {
        String key = "station";
        String locId = requestStore.get(key);
        Location loc = AppSettings.getInstance().getBoolean("STATION_TABLE_HIDE_START_LOCATION", false) ? null : LocationLookup.parse(locId);
        if (loc == null) {
            requestStore.remove(key);
        }
        return loc;
    }

    /**
     * Posts the text update only once the start field exists.
     */
    final void updateStartStationText() {
        if (startStationInput != null)
            post(new StartStationTextUpdater(this));
    }

    /**
     * Stores the location's name only if that name parses back into a location, the way
     * loadStartLocation reads it. Otherwise the previously stored station stays.
     */
    private void saveStartStation() {
        if (request.getLocation() != null && LocationLookup.parse(request.getLocation().getName()) != null) {
            requestStore.put("station", request.getLocation().getName());
        }
    }

    /**
     * Returns null, meaning now, when now mode is on and no stored time applies; with now mode off
     * the fallback is the current time. The stored time is read unless now mode is on and
     * ignoreNowFlag is set. A stored value that is not a number makes parseLong throw.
     */
    private DateTime loadRequestTime(boolean ignoreNowFlag) {
        DateTime initialTime = null;
        String currentTimeFlag = null;
        boolean nowEnabled = AppSettings.getInstance().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true);
        if (!nowEnabled) {
            initialTime = new DateTime();
        }
        if (!nowEnabled || !ignoreNowFlag) {
            currentTimeFlag = requestStore.get("time");
        }
        if (currentTimeFlag != null && !AppSettings.getInstance().getBoolean("REQUEST_ON_START_SET_CURRENT_SEARCH_TIME", false)) {

            initialTime = new DateTime();
            // With the IF_PAST setting a stored time is used only if it lies in the future. An
            // earlier one, for example from yesterday, gives the current time.
            if (AppSettings.getInstance().getBoolean("REQUEST_ON_START_SET_CURRENT_SEARCHTIME_IF_PAST", false)) {
                DateTime loadedTime = new DateTime().withMillis(Long.parseLong(currentTimeFlag));
                if (loadedTime.getMillis() > initialTime.getMillis()) {
                    initialTime = loadedTime;
                }
            } else {
                initialTime.withMillis(Long.parseLong(currentTimeFlag));
            }
        }
        return initialTime;
    }

    /**
     * A null date-time, meaning now, removes the key, so the next load finds no stored time.
     */
    private void saveTime() {
        if (dateTimeSelector.getDateTime() != null) {
            String value = String.valueOf(dateTimeSelector.getDateTime().getMillis());
            requestStore.put("time", value);
        } else {
            requestStore.remove("time");
        }
    }

    /**
     * Redraws the date-time selector. The call is skipped while no selectors exist.
     */
    final void applyDateTime() {
        if (dateTimeSelector != null)
            dateTimeSelector.refresh();
    }

    /**
     * Stored as the text "true" or "false", which loadDepartureFlag reads back with
     * Boolean.parseBoolean.
     */
    private void saveDeparture() {
        String rKey = "departure";
        String rValue = request.isDeparture() + "";
        requestStore.put(rKey, rValue);
    }

    private void postRefreshResults() {
        post(new DepartureRefreshTask(this));
    }

    /**
     * Returns true (departure) when the stored flag is to be ignored or none is stored; otherwise
     * it returns the stored value. For example, a stored "false" with ignoreNowFlag false gives
     * false.
     */
    private boolean loadDepartureFlag(boolean ignoreNowFlag) {
        boolean requestOnStart = ignoreNowFlag || !requestStore.contains("departure");
        return requestOnStart || Boolean.parseBoolean(requestStore.get("departure"));
    }

    /**
     * applyDateTime and updateNowButton run at once, while the results, start text and options
     * summary updates are posted. request must be non-null.
     */
    final void refreshAll() {
        applyDateTime();
        postRefreshResults();
        updateStartStationText();
        postOptionsUpdate();
        updateNowButton();
    }

    /**
     * The now button is visible only while a specific time is set. A null time means now already.
     */
    private void updateNowButton() {
        ViewUtils.setVisible(nowButton, request.getDateTime() != null);
    }

    final void postOptionsUpdate() {
        post(new OptionsSummaryUpdater(this));
    }

    @Override
    public SearchRequest getSearchRequest() {
        return buildRequest();
    }

    /**
     * Builds a new request from the serialized form of the current one. Later changes to the copy,
     * such as a resolved position, do not reach the form's request.
     */
    public JourneyRequest buildRequest() {
        return SearchRequest.deserialize(JourneyRequest.class, request.serialize());
    }

    public void sendRequestFromInput() {
        sendRequest(false);
    }

    public void sendRequestFromHistory() {
        sendRequest(true);
    }

    private void sendRequest(final boolean loadFromHistory) {
        // Without a start location only an error message is shown and nothing is loaded.
        if (request.getLocation() == null) {
            appContext.getActivity().showMessage(getString(R.string.haf_error_validator_incomplete_station), false);
            return;
        }
        Tracker.trackEvent("stationboard-request-triggered", new TrackingEvent("type", "initial"));
        final JourneyRequest sent = buildRequest();
        if (sent.getLocation().getType() == Location.TYPE_CURRENT_POSITION) {
            // The current position goes out as the position found; without a fix yet it is sent once one arrives.
            Location position = AppUtils.resolveLocation(appContext, sent.getLocation(), this, "departure", new ResultCallback() {
                @Override
                public void onResult(Location found, int requestCode) {
                    // Runs when a position arrives. The found location replaces the placeholder in
                    // the copy, and the search then loads.
                    sent.setLocation(found);
                    load(sent, loadFromHistory);
                }
            }, 0);
            // Null means no position yet. Returning here leaves the load to the callback above, so
            // the request is sent once.
            if (position == null) {
                return;
            }
            sent.setLocation(position);
        }
        load(sent, loadFromHistory);
    }

    /**
     * Runs the load task on a new plain thread. Results come back through SendRequestCallback,
     * which carries the history flag.
     */
    private void load(JourneyRequest sent, boolean loadFromHistory) {
        RequestLoadTask loadTask = new RequestLoadTask(appContext, sent, new SendRequestCallback(this, loadFromHistory), this, "departure");
        new Thread(loadTask).start();
    }

    //UI setup
    private void setupListeners() {
        // Called once, when the views are first built. Optional views missing from the layout
        // simply get no listener.
        searchButton.setOnSearchListener(new SearchFocusListener(this));

        if (startStationInput != null)
            startStationInput.setOnClickListener(new StationPickerClickListener(this));
        if (nearbyButton != null)
            nearbyButton.setOnClickListener(new NearbyStationsClickListener(this));
        if (currentPositionButton != null)
            currentPositionButton.setOnClickListener(new CurrentPositionClickListener(this));

        if (nowButton != null)
            nowButton.setOnClickListener(new NowClickListener(this));

        // One listener serves every options control and taps on the description. The description's
        // reset button instead keeps location, time and direction and resets everything else.
        View.OnClickListener showOptionsListener = new OptionsClickListener(this);
        if (optionsToggleButton != null)
            optionsToggleButton.setOnClickListener(showOptionsListener);
        if (optionsTextButton != null)
            optionsTextButton.setOnClickListener(showOptionsListener);
        if (optionsComplexButton != null)
            optionsComplexButton.setOnClickListener(showOptionsListener);

        if (optionDescription != null) {
            optionDescription.setOnClickListener(showOptionsListener);
            optionDescription.setResetClickListener(new ResetOptionsClickListener(this));
        }

    }

    /**
     * The snackbar's action opens the app settings through LocationPermissionClickListener.
     */
    final void showLocationPermissionSnackbar() {
        ViewUtils.makeSnackbar(rootView, R.string.haf_permission_location_snackbar, 0)
                .setAction(R.string.haf_permission_location_snackbar_action, new LocationPermissionClickListener(this))
                .show();
    }

    /**
     * In direction-options mode the options control picks a direction station. It opens an input
     * screen limited to type 1 without history, which answers under code 300.
     */
    final void showOptionsDialog() {
        InputScreen inputScreen = new InputScreen(appContext, this, stationInputHelper, 300)
                .setLocationTypes(new int[] {1})
                .setShowHistory(false);
        appContext.getActivity().showScreenWithMode(inputScreen, this, 7);
    }

    /**
     * Opens the options screen, then posts a summary refresh.
     */
    final void showOptionsScreen() {
        AlternativeJourneysAdapter alternativeJourneysAdapter = new AlternativeJourneysAdapter(appContext, this, this);
        appContext.getActivity().showScreenWithMode(alternativeJourneysAdapter, this, 7);
        postOptionsUpdate();
    }

    /**
     * Listener callback, since this screen is the InputBinder's listener. It stores the time in
     * the request and updates the now button at once, without a posted refresh.
     */
    @Override
    public void setDateTime(DateTime dateTime) {
        request.setDateTime(dateTime);
        updateNowButton();
    }

    @Override
    public DateTime getDateTime() {
        return request.getDateTime();
    }

}
