/*
 * Screen that shows the departure or arrival board for one request: it runs the request, holds the
 * display options (countdown or times, grouped or chronological, product filter) and sets up the
 * header, footer and live-map views around the list. Every load goes through one request handle
 * that is created on first use. load, refresh, requestNow and loadIfIdle set the flags idle,
 * noData and refreshPending. UpdateStateRunnable turns those flags into the loading, list or empty
 * view, and UpdateViewsRunnable re-applies titles, options and adapter settings; both run on the
 * UI thread. While the screen is shown, a Timer fires RefreshTask, which posts RefreshRunnable to
 * redraw and calls loadIfIdle once the configured interval has passed since lastRequestTime.
 */
package de.talnolor.ui.stationtable.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.config.components.ComponentRegistry;
import de.talnolor.data.DateTime;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.LocationItem;
import de.talnolor.data.StationBoard;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.stationtable.DataRequest;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.data.request.stationtable.RequestFactory;
import de.talnolor.data.request.stationtable.RequestHandle;
import de.talnolor.nav.Screen;
import de.talnolor.maps.options.MapPolylineOptions;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;
import de.talnolor.ui.LoadingCallback;
import de.talnolor.ui.adapter.DataListAdapter;
import de.talnolor.ui.adapter.JourneyListAdapter;
import de.talnolor.ui.adapter.RtMessageAdapter;
import de.talnolor.ui.location.view.LocationHeadlineView;
import de.talnolor.ui.stationtable.request.StationTableBaseFragment;
import de.talnolor.ui.stationtable.request.StationTableListener;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.ui.view.ProductFilterBar;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ErrorFormatter;
import de.talnolor.utils.ProductDisplayUtils;
import de.talnolor.utils.ScreenEventListener;
import de.talnolor.utils.TimeFormatStyle;
import de.talnolor.utils.TimeFormatter;
import de.talnolor.utils.TimeProvider;
import de.talnolor.utils.ViewUtils;

import java.util.Date;
import java.util.Timer;

public class StationTableResultView extends StationTableBaseFragment implements LoadingCallback,
        StationTableListener {

    /**
     * The filter the user picks products with. When the bar is disabled it is the overview options
     * overlay; when embedded it is a ProductFilterOptions around the bar; otherwise it is whatever
     * setFilterBar hands in. It can stay null.
     */
    FilterOptions productFilter;
    SwipeRefreshLayout swipeRefresh;
    View dividerView;
    ListView stationList;

    de.talnolor.ui.stationtable.adapter.StationAdapter adapter;
    de.talnolor.ui.stationtable.adapter.GroupedStationAdapter groupedAdapter;

    StationTableOverviewOptions overviewOptions;
    LocationHeadlineView headlineView;

    DataListAdapter<LocationItem> headerAdapter;
    DataListAdapter<LocationItem> headerInfoAdapter;
    DataListAdapter<LocationItem> footerAdapter;

    /**
     * When set, the next non-empty updateEmptyState scrolls the list to the top; showMessage
     * clears it.
     */
    boolean scrollPending = false;
    /**
     * True while a hosting screen loads the board for this view. Like embedded, it lets the
     * headline take the message adapters and lets the filter hide and show together with the list.
     */
    boolean externallyLoading = false;

    Screen startStation;
    Screen secondaryStation;
    JourneyRequest requestParams;
    RequestHandle request;
    StationBoard productList;
    /**
     * Millisecond time from TimeProvider when a board was last handed to setProductList. Example:
     * with a value of 100000 and a 60000 interval, the first RefreshTask tick at or after 160000
     * calls loadIfIdle.
     */
    long lastRequestTime;

    /**
     * True from construction until a load starts or a board is set. refreshIfNeeded only loads
     * while it holds, and loadIfIdle only while it does not.
     */
    boolean idle;
    /**
     * True while a request runs. startLoading and loadIfIdle set it; showMessage and setNoData
     * clear it. While it holds, UpdateStateRunnable shows the loading view and the P2W buttons and
     * offline hint stay hidden.
     */
    boolean noData;
    /**
     * Set by loadIfIdle for a background reload that did not show the loading state. While it is
     * set, requestNow only switches to that state and starts no second request.
     */
    boolean refreshPending;

    boolean countdownMode;
    boolean grouped;
    boolean mapMode;
    boolean dayOfSearchNote;
    boolean countdownNote;

    boolean embedded = false;
    boolean productFilterEnabled;
    boolean loaded;

    /**
     * Text for the empty view; null falls back to the no-departures or no-arrivals string.
     */
    CharSequence emptyMessage;

    StationTableListener listener;
    private MenuController menuController;
    private TextView noteText;
    private TextView legendText;
    private StationTableDateEntryView dateEntryView;
    private TextView offlineText;
    private Timer refreshTimer;

    private BasicMapScreen liveMapScreen;
    /**
     * Whether the live map is shown; onCreateView shows it again when the view is rebuilt. Because
     * it is volatile, a write on one thread is seen by reads on other threads.
     */
    volatile boolean liveMapVisible;

    ViewGroup rootView;
    View loadingView;
    TextView emptyView;
    Button laterButton;

    OptionDescriptionView optionDescription;

    View downloadP2wButton;
    View updateP2wButton;
    View searchOfflineButton;

    private CustomListView lowerMessageList;

    /**
     * Bit mask of the selected product classes. onDestroyView copies it from the filter and
     * setupProductFilter and applyOverviewOptions push it back, so a rebuilt view keeps the
     * choice.
     */
    int selectedProducts;

    @Override
    public boolean configureMapScreen(BasicMapScreen screen) {
        // The bounds hold a single point, the request location, so the map is framed on that
        // station alone.
        screen.showBounds(new MapPolylineOptions()
                .points(new GeoPoint[]{requestParams.getLocation().getGeoPoint()}));
        return true;
    }

    @Override
    public void onHide() {
        super.onHide();
        // Stops the timer started in onShow so RefreshTask no longer fires. A cancelled Timer
        // accepts no new tasks, which is why startAutoRefresh builds a new one on each show.
        refreshTimer.cancel();
        refreshTimer = null;
        if (headlineView != null) {
            headlineView.pauseLocationUpdates();
        }
    }

    public StationTableResultView(@NonNull AppContext appContext, @Nullable Screen returnScreen,
            @Nullable Screen secondaryScreen, @NonNull JourneyRequest requestParams) {
        super(appContext);

        AppSettings config = AppSettings.getInstance();
        // Fails with IllegalArgumentException when AppSettings does not allow the request's
        // direction, so a board can't be opened in a disabled mode.
        if (requestParams.isDeparture() && !config.canShowDepartures()) {
            throw new IllegalArgumentException("Departure tables not allowed in this configuration.");
        } else if (!requestParams.isDeparture() && !config.canShowArrivals()) {
            throw new IllegalArgumentException("Arrival tables not allowed in this configuration.");
        }

        this.startStation = returnScreen;
        setScreenEventListener(new ScreenEventListener(appContext, this, returnScreen));
        // Zurück auf diese Station, wenn keine andere angegeben
        this.secondaryStation = (secondaryScreen != null) ? secondaryScreen : this;
        this.requestParams = requestParams;

        idle = true;
        lastRequestTime = 0;

        // Result filtering defaults to on. The product bar is only used when the filter type is
        // BAR and filtering is on; otherwise setupProductFilter makes the overview options the
        // filter.
        boolean useSearchProfiles = config.getBoolean("ENABLE_STATION_TABLE_RESULT_FILTER",
                true);
        productFilterEnabled = "BAR".equals(config.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")) && useSearchProfiles;

        menuController = new MenuController(this, useSearchProfiles);
        addMenuProvider(menuController);

        // Both list adapters are built up front, and setupListAndFooter binds one of them
        // according to the grouped flag; each adapter gets its own AdapterListener.
        adapter = new de.talnolor.ui.stationtable.adapter.StationAdapter(appContext, new AdapterListener(
                this));
        groupedAdapter = new de.talnolor.ui.stationtable.adapter.GroupedStationAdapter(appContext, new AdapterListener(this));


        // With custom headers, the header, header-info and footer lists come from configured
        // components. Otherwise only header and footer get real-time message adapters, and
        // headerInfoAdapter stays null.
        if (AppSettings.getInstance().hasCustomHeaders()) {
            ComponentRegistry componentRegistry =
                    ComponentRegistry.getInstance(appContext.getContext());
            headerAdapter = new JourneyListAdapter<>(getContext(),
                    componentRegistry.getComponent("StationBoardHeader"), null);
            headerInfoAdapter = new JourneyListAdapter<>(getContext(),
                    componentRegistry.getComponent("StationBoardHeaderInfo"), null);
            footerAdapter = new JourneyListAdapter<>(getContext(),
                    componentRegistry.getComponent("StationBoardFooter"), null);
        } else {
            headerAdapter = new RtMessageAdapter<>(getContext(), null);
            footerAdapter = new RtMessageAdapter<>(getContext(), null);
        }

        // Fills grouped and countdownMode before any view exists, so applyOverviewOptions in
        // onCreateView shows the stored choice.
        loadPreferences();
    }

    /**
     * Switches to map mode with chronological display and prepares the filter and adapter. It only
     * acts when TimeFormatter is enabled, and it throws IllegalStateException if the view already
     * exists.
     */
    public void setupBeforeCreateView() {
        if (TimeFormatter.isEnabled()) {
            if (getView() != null) {
                throw new IllegalStateException("Rufe diese Methode noch vor onCreateView() auf!");
            }

            mapMode = true;
            grouped = false;
            setupProductFilter(menuController.showFilter);
            adapter.prepare();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_stationtable_result,
                container, false);
        loadingView = rootView.findViewById(R.id.list_empty_loading);
        emptyView = (TextView) rootView.findViewById(R.id.list_empty);
        optionDescription = (OptionDescriptionView) rootView
                .findViewById(R.id.options_description);
        // its reset drops the options chosen on the form (the direction), as the form's own reset does
        optionDescription.setResetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestParams.setDirectionLocations(null);
                requestNow();
            }
        });

        // overviewOptions has to be found before setupProductFilter, which uses it as the filter
        // when the bar is disabled, and before applyOverviewOptions selects its options.
        overviewOptions = (StationTableOverviewOptions) rootView
                .findViewById(R.id.opts_overlay);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_stations);
        if (swipeRefresh != null) {
            // Pull-to-refresh is offered only when the setting allows it and the app is not in
            // OFFLINE mode; UpdateStateRunnable turns it off and on again around loads.
            swipeRefresh.setEnabled(AppSettings.getInstance().isPullToRefreshEnabled() && isOnline());
            swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
            ViewUtils.applyStyle(swipeRefresh);
        }

        // The headline and filter are set up before applyOverviewOptions restores selectedProducts
        // into the filter, and the list before setListeners attaches listeners to it and to the
        // footer buttons.
        setupLocationHeadline(container);
        setupProductFilter(rootView);

        applyOverviewOptions();

        /*
        some sub options might be changed in settings
         */
        overviewOptions.applySettings(AppSettings.getInstance());

        offlineText = (TextView) rootView.findViewById(R.id.text_offline);
        searchOfflineButton = rootView.findViewById(R.id.button_search_offline);

        setupListAndFooter(inflater, rootView, grouped);

        // Queues the first state update on the UI thread, using the views found above.
        updateStateAsync();
        setListeners();

        // Restores a live map that was open when the previous view was destroyed.
        if (liveMapVisible) {
            showLiveMap();
        }

        // When the live map is configured hidden, its container is removed from the layout.
        if (AppSettings.getInstance().isLiveMapHidden()) {
            View livemapView = rootView.findViewById(R.id.fragment_stationtable_livemap);
            if (livemapView != null) {
                rootView.removeView(livemapView);
            }
        }

        return rootView;
    }

    /**
     * Finds the headline: inside this view when embedded, otherwise at the top of the container's
     * view hierarchy. The update runnables call this again, so adapters and listeners are attached
     * anew on each call.
     */
    void setupLocationHeadline(ViewGroup container) {
        if (embedded && rootView != null) {
            headlineView = (LocationHeadlineView) rootView.findViewById(R.id.location_head);
        } else if (container != null) {
            headlineView = (LocationHeadlineView) container.getRootView()
                    .findViewById(R.id.root_location_head);
        }

        // Real-time message adapters go to the headline only when embedded or loaded by a host.
        if ((embedded || externallyLoading) && headlineView != null) {
            headlineView.setMessageAdapters(headerAdapter, headerInfoAdapter);
        }

        if (headlineView != null) {
            headlineView.setOnFavoriteClickListener(new FavoriteClickListener(this));

            if(AppSettings.getInstance().isNameClickEnabled()) {
                headlineView.setOnNameClickListener(new NameClickListener(this));
            }
        }
    }

    /**
     * With the bar disabled, the overview options serve as the filter. With the bar enabled, only
     * an embedded view builds a filter, wrapping the found bar and restoring selectedProducts; a
     * view that is not embedded keeps whatever setFilterBar set.
     */
    private void setupProductFilter(ViewGroup rootView) {
        if (!productFilterEnabled) {
            productFilter = overviewOptions;
        } else if (embedded) {
            ProductFilterBar pb = (ProductFilterBar) rootView
                    .findViewById(R.id.check_products_filter);
            if (pb != null) {
                pb.setSelectedProducts(selectedProducts);
                productFilter = new ProductFilterOptions(this, pb);
            }
        }
        dividerView = rootView.findViewById(R.id.divider_top_of_product_subitems);
    }

    /**
     * The note, legend, later button and P2W buttons live in the inflated footer, while the date
     * entry is in the main layout.
     */
    private void setupListAndFooter(LayoutInflater inflater, View view, boolean grouped) {
        stationList = (ListView) view.findViewById(R.id.list_station);

        ViewGroup footerView = (ViewGroup)inflater.inflate(
                        R.layout.haf_view_stationtable_overview_footer, stationList, false);
        lowerMessageList = (CustomListView) footerView.findViewById(R.id.rt_lower_message_list);

        if (lowerMessageList != null) {
            lowerMessageList.setAdapter(footerAdapter);
        }

        dateEntryView = (StationTableDateEntryView) view.findViewById(R.id.text_connection_date);
        noteText = (TextView) footerView.findViewById(R.id.text_note);
        legendText = (TextView) footerView.findViewById(R.id.text_legend);

        laterButton = (Button) footerView.findViewById(R.id.button_later);
        downloadP2wButton = footerView.findViewById(R.id.button_download_p2w);
        updateP2wButton = footerView.findViewById(R.id.button_update_p2w);

        // Header and footer are added before setAdapter, which ListView requires on Android
        // versions before 4.4.
        stationList.addFooterView(footerView);

        View headerView = inflater.inflate(
                R.layout.haf_view_stationtable_overview_header, stationList, false);
        stationList.addHeaderView(headerView);

        // Only one adapter is bound, chosen by the grouped flag at view creation.
        stationList.setAdapter(grouped ? groupedAdapter : adapter);
        // Trenner unterdrücken, wenn nicht explizit erlaubt
        if (!getResources().getBoolean(R.bool.haf_dividers_enabled)) {
            stationList.setDivider(null);
        }
    }

    /**
     * Wird aufgerufen, bevor das Fragment von der Activity abgekoppelt wird!
     */
    @Override
    public void onDestroyView() {
        // After the base teardown, the list is given an empty adapter so it drops the two
        // adapters, which this object keeps and reuses for the next view.
        super.onDestroyView();

        // Adapter der ListView durch einen leeren ersetzen
        stationList.setAdapter(new ArrayAdapter<Void>(appContext.getContext(), 0, new Void[0]));

        // The filter goes away with the view, so its selection is kept in selectedProducts for the
        // next onCreateView.
        if (productFilter != null) {
            selectedProducts = productFilter.getSelectedProducts();
        }
    }

    @Override
    public void onShow() {
        // Order: redraw with current data, load if nothing was requested yet, then start the
        // timer. When setProductList supplied a board before the first show, idle is false and no
        // load happens.
        super.onShow();
        adapter.resume();
        refreshData();
        refreshIfNeeded(false);
        startAutoRefresh();
        if (headlineView != null) {
            headlineView.restartLocationUpdates();
        }
        // Embedded instances are tracked here; those that are not embedded are tracked in
        // setUserVisibleHint.
        if (embedded && requestParams != null) {
            trackOverview();
        }
    }

    private void trackOverview() {
        if (requestParams.isDeparture()) {
            Tracker.trackScreen(getActivity(), "stationboard-overview-departures");
        } else {
            Tracker.trackScreen(getActivity(), "stationboard-overview-arrivals");
        }
        // Besides the direction-specific screen, a generic screen is tracked with the type as an
        // event, followed by the display-mode event.
        Tracker.trackScreen(getActivity(), "stationboard-overview",
                new TrackingEvent("type", requestParams.isDeparture() ? "departures" : "arrivals"));
        trackDisplayed();
    }

    final void trackDisplayed() {
        // The type reads, for example, grouped+countdown or chronological+bytime.
        Tracker.trackEvent("stationboard-overview-displayed",
                new TrackingEvent("type", (grouped ? "grouped" : "chronological") + "+" +
                        (countdownMode ? "countdown" : "bytime")));
    }

    private void startAutoRefresh() {
        // The setting is in seconds. The default of 0 turns background reloads off, but the timer
        // still redraws the views.
        long interval =
                1000L * AppSettings.getInstance().getInt("STATIONTABLE_AUTO_REFRESH_INTERVAL", 0);
        // Redraw period is a quarter of the interval capped at 20 s, or a quarter of a minute when
        // reloads are off. Off gives 60000/4 = 15000 ms; 30 s gives min(20000, 30000)/4 = 5000 ms;
        // 8 s gives 2000 ms.
        long updateViewPeriod = (interval > 0 ? Math.min(20000, interval) : 60000) / 4;
        refreshTimer = new Timer();
        final Timer timer = refreshTimer;
        // Timer zur nächsten vollen Minute beginnen lassen
        long nextFullMinute = 60000 * ((System.currentTimeMillis() + 60000) / 60000);
        // Rounds up to a strictly later full minute: at 125000 ms, (125000+60000)/60000 = 3, so
        // the start is 180000; at exactly 120000 the start is also 180000.
        Date startDate = new Date(nextFullMinute);
        // Timer.schedule with a start date and period repeats with fixed delay on the timer's own
        // thread, which is why RefreshTask posts its view work to the UI thread.
        timer.schedule(new RefreshTask(this, interval), startDate, updateViewPeriod);
    }

    final void updateNote() {
        if (noteText != null) {
            noteText.setText(DisplayFormatter.formatDefaultNote(getContext()));
        }
    }

    final void updateLegend() {
        if (legendText != null) {
            CharSequence displayText = "";

            // The day-of-search note applies only to grouped display and the countdown note only
            // to countdown mode; when both apply, they are joined by a newline.
            if (dayOfSearchNote && grouped) {
                displayText =
                        ProductDisplayUtils.getDayOfSearchNote(getContext()) + getContext().getString(
                                R.string.haf_note_day_of_search);
            }

            if (countdownNote && countdownMode) {
                displayText = TextUtils.concat(displayText,
                        !TextUtils.isEmpty(displayText) ? "\n" : "",
                        ProductDisplayUtils.getCountdownNote(getContext()));
            }


            legendText.setText(displayText);
            // An empty text hides the legend entirely.
            legendText.setVisibility(TextUtils.isEmpty(displayText) ? View.GONE : View.VISIBLE);
        }
    }

    final void updateDateEntry() {
        if (dateEntryView != null) {
            // The date entry only shows in grouped display; without a request time it shows the
            // current time.
            dateEntryView.setVisibility(grouped ? View.VISIBLE : View.GONE);

            DateTime d =  requestParams == null || requestParams.getDateTime() == null ?
                    new DateTime() : requestParams.getDateTime();

            String dateString = DisplayFormatter
                    .formatDateStyled(appContext.getContext(), d, true, TimeFormatStyle.NORMAL);
            dateEntryView.setDate(dateString);
        }
    }

    /**
     * Fordert eine Aktualisierung der aktuellen View-Zustände an (asynchron).
     */
    final void updateViewsAsync(final boolean reload) {
        // Before onCreateView, rootView is null and nothing is queued; onCreateView and onShow
        // update the views later.
        if (rootView != null) {
            runOnUiThread(new UpdateViewsRunnable(this, reload));
        }
    }

    private void refreshData() {
        updateViewsAsync(false);
    }

    /**
     * Passt Visibility der Views an.
     */
    final void updateStateAsync() {
        runOnUiThread(new UpdateStateRunnable(this));
    }

    /**
     * Aktialisiert die Auswahlmöglichkeiten für den Produktfilter.
     */
    final void updateProductFilterData() {
        // Does nothing without a filter. The setting decides whether the offered products follow
        // the loaded board or a fixed list.
        if (productFilter != null) {
            /*
            prod types check options data type
             */
            String prodCheckType = AppSettings.getInstance().getString("STATION_TABLE_PRODUCT_FILTER_DATA");
            // "SERVER" offers the products of the board as the server answered it, like "DYNAMIC"; unknown
            // values leave the available products unchanged.
            switch (prodCheckType) {
                case "DYNAMIC":
                case "SERVER":
                    setDynamicProducts();
                    break;
                case "FIXED":
                    setFixedProducts();
                    break;
                default:
                    break;
            }
        }
    }

    private void setDynamicProducts() {
        if (productList != null) {
            int activeProducts = 0;
            for (int i = 0; i < productList.getCount(); i++) {

                // ORs each item's product class bits into one mask.
                activeProducts |= productList.getItem(i).getProductClass();
            }
            // Selected products stay offered even when the board lacks them: items with classes 1
            // and 4 and a selection of 2 offer 1|4|2 = 7.
            productFilter.setAvailableProducts(activeProducts | productFilter.getSelectedProducts(), R.array.haf_prodgroups_default);
        }
    }

    private void setFixedProducts() {
        // Integer.MAX_VALUE sets every bit except the sign bit, so every product class is offered,
        // using the result group list.
        productFilter.setAvailableProducts(Integer.MAX_VALUE, R.array.haf_prodgroups_stationtable_result);
    }

    final void updateOfflineText() {
        if (offlineText != null) {
            boolean showText = isHybridOffline();
            // The hint shows only when hybrid offline data exists and no load runs. The text is
            // set whenever such data exists, even while the hint is hidden.
            offlineText.setVisibility(!noData & showText ? View.VISIBLE : View.GONE);

            if (showText) {
                // productList is not null here, because isHybridOffline checked it.
                offlineText.setText(DisplayFormatter.formatOfflineHint(getContext(), productList.getDataDate()));
            }
        }
    }

    private boolean isHybridOffline() {
        AppSettings config = AppSettings.getInstance();
        // True only in HYBRID mode with a loaded board that carries offline data.
        return config.getConnectionMode() == ConnectionMode.HYBRID && productList != null &&
                productList.hasOfflineData();
    }

    final void updateP2wButtons() {
        // P2W buttons need offline support, purchases and a P2W-capable request. Both hide while
        // loading, in map mode, or when the request is not a DataRequest.
        boolean p2w = !AppSettings.getInstance().isOfflineDisabled() &&
                AppSettings.getInstance().isPurchaseEnabled() && requestParams.isP2wAvailable();
        if (downloadP2wButton != null) {
            // Download shows while the data request is not complete; update shows while it is
            // waiting.
            boolean show = !noData && p2w && getDataRequest() != null &&
                    !getDataRequest().isComplete() && !mapMode;
            downloadP2wButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (updateP2wButton != null) {
            boolean show = !noData && p2w && getDataRequest() != null &&
                    getDataRequest().isWaiting() && !mapMode;
            updateP2wButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void applyOverviewOptions() {
        // Pushes the countdown and grouped flags into the overlay and restores selectedProducts
        // into the filter, then refreshes the menu.
        if (countdownMode) {
            overviewOptions.selectCountdown();
        } else {
            overviewOptions.selectTimes();
        }

        if (grouped) {
            overviewOptions.selectLine();
        } else {
            overviewOptions.selectChrono();
        }

        if (productFilter != null) {
            productFilter.setSelectedProducts(selectedProducts);
        }
        updateFilterAndMenu();
    }

    /**
     * Zeichnet die Übersicht im Tracking auf, sobald das nicht eingebettete Fragment sichtbar wird.
     */
    @Override
    public void setUserVisibleHint(boolean objectVisible) {
        super.setUserVisibleHint(objectVisible);
        // Embedded instances are tracked from onShow instead.
        if (objectVisible && !embedded && requestParams != null) {
            trackOverview();
        }
    }

    /**
     * Startet eine Abfrage der Stationstafel-Daten.
     */
    @Override
    public synchronized void load() {
        // Creates the request on first use and warns when the device is offline but cached data
        // exists, then switches to the loading state and executes.
        ensureRequest();

        if (getDataRequest() != null) {
            RequestError error = getDataRequest().getError(false);
            // DEVICE_OFFLINE with cached data only adds the fallback hint; the load still runs.
            if (error.getCode() == RequestErrorCode.DEVICE_OFFLINE && getDataRequest()
                    .getError(true).hasCachedData()) {
                String msg = getContext().getResources()
                        .getString(R.string.haf_offline_fallback_hint);
                appContext.getActivity().showMessage(msg, false);
            }
        }

        // The loading state is set before the request executes.
        startLoading();
        request.execute();
    }

    /**
     * Startet ein Laden, wenn es noch nicht gestartet wurde.
     */
    final synchronized void loadIfIdle() {
        // Runs only after a load was started or a board was set, and only while no request runs.
        // It marks a load and refreshPending but skips startLoading, so no state update and no
        // loading view are queued here.
        if (!idle && !noData) {
            ensureRequest();
            noData = true;
            refreshPending = true;
            request.execute();
        }
    }

    private void startLoading() {
        if (requestParams == null) {
            throw new IllegalStateException("Zuerst die RequestParams setzen mit setRequestParams() !");
        }

        // Marks a running load and leaves idle, then queues the state update that shows the
        // loading view and hides the list and empty text.
        noData = true;
        idle = false;
        updateStateAsync();

        ViewUtils.setVisible(emptyView, false);
    }

    final DataRequest getDataRequest() {
        // Null when no request exists yet or the handle is another kind, since instanceof is false
        // for null.
        return request instanceof DataRequest ? (DataRequest) request : null;
    }

    private void ensureRequest() {
        // The handle and its listener are built once and reused by every later load, refresh and
        // background reload.
        if (request == null) {
            request = RequestFactory.create(getContext(), requestParams);
            request.setListener(new RequestListener(this));
        }
    }

    @Override
    public synchronized void refresh() {
        // In OFFLINE mode a refresh is a plain load.
        if (AppConfig.getInstance().getConnectionMode() == ConnectionMode.OFFLINE) {
            load();
            return;
        }
        ensureRequest();
        // Nothing happens when the request is not a DataRequest. A stored error is shown as a
        // message, and no load starts.
        if (getDataRequest() != null) {
            RequestError error = getDataRequest().getError(true);
            if (error.hasError()) {
                String errorString =
                        ErrorFormatter.format(appContext.getContext(), error);
                appContext.getActivity().showMessage(errorString, false);
            } else {
                startLoading();
                request.execute();
            }
        }
    }

    /**
     * Lädt die View, wenn noch keine Abfrage ausgeführt wurde.
     */
    public synchronized void refreshIfNeeded(boolean refresh) {
        if (requestParams == null) {
            throw new IllegalStateException("Zuerst die RequestParams setzen mit setRequestParams() !");
        }

        // Loads only when nothing was requested yet and nothing is running; the argument chooses
        // refresh() over load().
        if (idle && !noData) {
            if (refresh) {
                refresh();
            } else {
                load();
            }
        }
    }

    private void setListeners() {
        stationList.setOnItemClickListener(new ItemClickListener(this));

        // laterButton comes from the footer inflated in setupListAndFooter, which has to run
        // first.
        laterButton.setOnClickListener(new LaterClickListener(this));

        // One listener serves both P2W buttons.
        P2wClickListener p2wListener = new P2wClickListener(this);
        if (downloadP2wButton != null) {
            downloadP2wButton.setOnClickListener(p2wListener);
        }
        if (updateP2wButton != null) {
            updateP2wButton.setOnClickListener(p2wListener);
        }
        if (searchOfflineButton != null) {
            searchOfflineButton.setOnClickListener(new OfflineClickListener(this));
        }

        if (productFilter != null) {
            productFilter.setSelectionListener(new FilterChangeListener(this));
        }

        overviewOptions.setCallback(new OptionsChangeCallback(this));
    }

    private void loadPreferences() {
        // Without station board settings, both flags stay false. Otherwise the config defaults
        // apply first, then a saved value of two or more characters overrides them.
        if (AppSettings.getInstance().hasStationBoardSettings()) {
            grouped = AppSettings.getInstance().isGroupedDefault();
            countdownMode = AppSettings.getInstance().isCountdownDefault();

            String savedOptions = PreferenceManager.getStore("stboardmodus").get("stboardmodus");
            if (savedOptions != null && savedOptions.length() >= 2) {
                try {
                    // Both digits are parsed before either flag is set, so a bad value keeps both
                    // defaults. Example: 25 gives countdown (2) and chronological (5 is not 4); 34
                    // gives times and grouped.
                    int countdown = Integer.parseInt(savedOptions.substring(0, 1));
                    int grouped = Integer.parseInt(savedOptions.substring(1, 2));
                    countdownMode = countdown == 2;
                    this.grouped = grouped == 4;
                } catch (Exception e) {
                    // Unbrauchbare oder alte Einstellungen, verwerfen.
                }
            }
        }
    }

    final void savePreferences() {
        // First digit: 2 means countdown, 3 means times. Second digit: 4 means grouped, 5 means
        // chronological. loadPreferences reads it back.
        String str = "" + (countdownMode ? 2 : 3) + (grouped ? 4 : 5); // 24, 25, 34, 35

        PreferenceManager.getStore("stboardmodus").put("stboardmodus", str);
    }

    void showMessage(CharSequence message) {
        // A message ends loading: the pending scroll is dropped, noData is cleared and the state
        // update is queued, then MessageRunnable gets the text on the UI thread.
        scrollPending = false;
        noData = false;
        updateStateAsync();

        runOnUiThread(new MessageRunnable(this, message));
    }

    final void updateEmptyText() {
        // emptyMessage takes precedence; the default text depends on the request direction.
        CharSequence text = emptyMessage;
        if (text == null) {
            text = appContext.getContext().getResources().getString(
                    requestParams.isDeparture() ? R.string.haf_no_departures :
                            R.string.haf_no_arrivals);
        }

        if (emptyView != null) {
            emptyView.setText(text);
        }
    }

    /**
     * Shows a loaded board. A board handed in before the screen is first shown spares it its
     * first load.
     */
    public void setProductList(StationBoard productList) {
        // Both adapters get the same board. Setting lastRequestTime restarts the background-reload
        // interval, and clearing idle stops refreshIfNeeded from loading again.
        this.productList = productList;
        adapter.setProductList(productList);
        groupedAdapter.setProductList(productList);
        lastRequestTime = TimeProvider.getInstance().getMillis();
        idle = false;
    }

    public void setNoData(boolean value) {
        this.noData = value;
    }

    public void setGrouped(boolean value) {
        this.grouped = value;
    }

    public void setCountdown(boolean value) {
        this.countdownMode = value;
    }

    @Override
    public void onLoadingChanged(boolean externallyLoading) {
        this.externallyLoading = externallyLoading;

        // When a host starts loading, this view refreshes its views and state and tracks the
        // display; when the host stops, only the flag changes.
        if (externallyLoading) {
            updateViewsAsync(false);
            updateStateAsync();
            trackDisplayed();
        }
    }

    @Override
    public void onRefreshRequested() {
        // Only marks external loading; no views are updated here.
        externallyLoading = true;
    }

    public void setFilterBar(FilterOptions filterBar) {
        this.productFilter = filterBar;
    }

    public void updateFilterAndMenu() {
        // The menu is enabled only while the overlay has no selected products, and the options
        // menu is then rebuilt.
        menuController.setEnabled(!overviewOptions.hasSelectedProducts());
        appContext.getActivity().supportInvalidateOptionsMenu();
    }

    final void updateEmptyState(boolean empty) {
        // Empty board: the empty text replaces the list, and the filter and divider hide when
        // embedded or loaded by a host.
        if (empty) {
            updateEmptyText();
            ViewUtils.setVisible(emptyView, true);
            ViewUtils.setVisible(stationList, false);
            if (productFilter != null && (embedded || externallyLoading)) {
                productFilter.setFilterVisibility(View.GONE);
                ViewUtils.setVisible(dividerView, false);
            }
        } else {
            // A pending scroll goes back to the top over 1 ms, only on API 11 and later;
            // scrollPending is not cleared here.
            if (stationList != null && scrollPending && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                stationList.smoothScrollToPositionFromTop(0, 0, 1);
            }
            ViewUtils.setVisible(emptyView, false);
            ViewUtils.setVisible(stationList, true);
            if (productFilter != null && (embedded || externallyLoading)) {
                String productFilterOption = AppSettings.getInstance().getString(
                        "STATION_TABLE_PRODUCT_FILTER_TYPE");
                // The filter shows again unless the filter type is DISABLED; the divider shows
                // only with the bar enabled.
                if (!"DISABLED".equals(productFilterOption)) {
                    productFilter.setFilterVisibility(View.VISIBLE);
                    ViewUtils.setVisible(dividerView, productFilterEnabled);
                }
            }
        }
    }

    public void setListener(StationTableListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSortOptionsEnabled(boolean enabled) {
        // true picks countdown display and false picks times, by clicking the overlay's options.
        if (enabled) {
            overviewOptions.clickCountdown();
        } else {
            overviewOptions.clickTimes();
        }
    }

    @Override
    public void setTimeOptions(boolean timeLimit) {
        // true picks grouped (line) display and false picks chronological.
        if (timeLimit) {
            overviewOptions.clickLine();
        } else {
            overviewOptions.clickChrono();
        }
    }

    @Override
    public void applySelectedProducts(int products) {
        // Skips the filter when products equals selectedProducts, which is only updated in
        // onDestroyView.
        if (productFilter != null && selectedProducts != products) {
            productFilter.setSelectedProducts(products);
        }
    }

    public void markEmbedded() {
        // onCreateView reads this flag to set up the headline and filter, so it has to be set
        // before the view is created to affect them.
        embedded = true;
    }

    final void showLiveMap() {
        // Each call builds a new map screen that replaces the container's content.
        liveMapScreen = createLiveMapScreen();
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_stationtable_livemap, liveMapScreen)
                .commit();
        ViewUtils.setVisible(rootView.findViewById(R.id.fragment_stationtable_livemap), true);
        // The flag is set and the menu updated after the commit; the map then shows the request
        // location if there is one.
        liveMapVisible = true;
        menuController.update();
        if (requestParams.getLocation() != null) {
            liveMapScreen.showLocation(requestParams.getLocation(), true);
        }
    }

    final void hideLiveMap() {
        // Expects a map from showLiveMap; removes it and hides its container.
        getFragmentManager().beginTransaction().remove(liveMapScreen).commit();
        ViewUtils.setVisible(rootView.findViewById(R.id.fragment_stationtable_livemap), false);
        liveMapVisible = false;
        menuController.update();
    }

    private BasicMapScreen createLiveMapScreen() {
        BasicMapScreen screen = new BasicMapScreen("livemapdepstation", appContext, this);
        Location location = requestParams.getLocation();
        if (location != null) {
            // A location without a name gets the name default before the station marker is built.
            if (TextUtils.isEmpty(location.getName())) {
                location.setName("default");
            }
            screen.setStationMarker(screen.createStationMarker(location));
            screen.setLocation(location);
        }
        return screen;
    }

    final synchronized void requestNow() {
        Tracker.trackEvent("stationboard-request-triggered", new TrackingEvent("type", "refresh"));
        // During a background reload this only switches to the loading state; while a normal load
        // runs, nothing happens at all.
        if (refreshPending) {
            startLoading();
        } else if (!noData) {
            final AppSettings config = AppSettings.getInstance();
            final boolean updateNowMode = config.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true);
            // With REQUEST_NOW_SETS_NOW_MODE off, a request time in the past moves to now: a
            // request at 600000 ms with now at 900000 becomes 900000, while a later request time
            // stays.
            if (!updateNowMode) {
                final DateTime now = new DateTime();
                final DateTime requestTime = requestParams.getDateTime();
                if (requestTime != null && now.getMillis() > requestTime.getMillis()) {
                    requestParams.setDateTime(now);
                }
            }
            load();
        }
    }

    final boolean isOnline() {
        // Any mode except OFFLINE counts as online, HYBRID included.
        return AppSettings.getInstance().getConnectionMode() != ConnectionMode.OFFLINE;
    }
}
