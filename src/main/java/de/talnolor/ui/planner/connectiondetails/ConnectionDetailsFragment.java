/*
 * Shows one trip connection in detail: a header that is either a single view or a swipeable pager
 * over the whole connection set, the section list, message lists above and below it, a legend,
 * weather, an offline hint and a bar of quick actions, with the option to swap the details for a
 * map. The constructor prepares the adapters, tariff data and validity time. onCreateView inflates
 * the layout once, keeps it across view recreations and rebinds every listener; onDestroyView,
 * onHide and onDestroy release them again. Refreshes go through the search session when one was
 * supplied, and setConnection pushes a replacement connection into the section and message
 * adapters. The quick actions lead into the push, reminder, navigation and map methods, which
 * share the subscriptionDisabled and subscriptionText flags that showSubscriptionInfo computes
 * while the view is built.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.SubscriptionDisplayMode;
import de.talnolor.app.config.components.ComponentRegistry;
import de.talnolor.data.Attribute;
import de.talnolor.data.Attributes;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.FootWalk;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.Location;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.adapter.JsonConnection;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.guidance.GuidanceChecker;
import de.talnolor.hints.sot.SotHint;
import de.talnolor.hints.sot.SotHintView;
import de.talnolor.maps.options.MapPolylineOptions;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.nav.Screen;
import de.talnolor.navigation.NavigationHelper;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.notification.refresh.PushUpdateTask;
import de.talnolor.notification.refresh.RefresherFactory;
import de.talnolor.notification.reminder.ReminderManager;
import de.talnolor.notification.reminder.NotificationType;
import de.talnolor.notification.reminder.SubscriptionFactory;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.PushRegistry;
import de.talnolor.reviews.ReviewController;
import de.talnolor.reviews.view.NavigateScreen;
import de.talnolor.reviews.view.SmartReviewView;
import de.talnolor.tariff.TariffBaseAdapter;
import de.talnolor.tariff.TariffListFactory;
import de.talnolor.tariff.TariffListResult;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;
import de.talnolor.ui.adapter.AttributeListAdapter;
import de.talnolor.ui.adapter.BaseConnectionAdapter;
import de.talnolor.ui.adapter.ConnectionAdapterListener;
import de.talnolor.ui.adapter.ConnectionDetailsAdapter;
import de.talnolor.ui.adapter.ConnectionDetailsPagerAdapter;
import de.talnolor.ui.adapter.JourneyListAdapter;
import de.talnolor.ui.adapter.DataListAdapter;
import de.talnolor.ui.adapter.RealtimeMessageAdapter;
import de.talnolor.ui.adapter.RtMessageAdapter;
import de.talnolor.ui.listener.ItemClickListener;
import de.talnolor.ui.notification.push.IntervalPushTask;
import de.talnolor.ui.notification.push.PushFilterTask;
import de.talnolor.ui.notification.push.PushSettingsScreen;
import de.talnolor.ui.notification.push.PushSubscribeFragment;
import de.talnolor.ui.screen.ConnectionNotificationDialog;
import de.talnolor.ui.screen.JourneyDetailsScreen;
import de.talnolor.ui.stationtable.request.StationTableScreenFactory;
import de.talnolor.ui.view.CirclePageIndicator;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.DisableableViewPager;
import de.talnolor.ui.view.QuickactionView;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.PushUtils;
import de.talnolor.utils.TimeFormatter;
import de.talnolor.utils.TrackingHelper;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Connection detail screen, showing the head views of a connection, its
 * messages and the sections, as well as functionality of the quickactions
 * connection tracking, options menu, wearable transmission
 *
 */
public class ConnectionDetailsFragment extends Screen {

    /**
     * Inflated only once and then kept; a later onCreateView reuses it and only detaches it from
     * its previous parent, so view state survives view recreation.
     */
    ViewGroup screenView;
    /**
     * Null when the detail container is not a SwipeRefreshLayout, so every use first checks for
     * null.
     */
    SwipeRefreshLayout refreshLayout;
    ConnectionView connectionHeadView;
    DisableableViewPager headPager;
    private CirclePageIndicator headPagerIndicator;
    TextView dateText;
    CustomListView connectionList;
    TextView noteText;
    ProgressBar progressBar;
    QuickactionView quickActions;
    private TextView offlineText;
    private ViewGroup weatherContainer;
    TextView temperatureText;
    TextView humidityText;
    TextView windSpeedText;
    TextView cloudinessText;
    TextView fogText;
    Button hoodButton;
    private CustomListView upperMessageList;
    private CustomListView lowerMessageList;
    SotHint sotHint;
    ConnectionDetailsPagerAdapter headPagerAdapter;
    private NavigationListener navigationListener;
    DetailsQuickactionListener quickActionListener;
    private ConnectionDetailsListener connectionDetailsListener;
    ViewGroup detailContainer;
    BasicMapScreen mapScreen;
    MapOverlay connectionOverlay;
    /**
     * When true, onCreateView restores the map without animation, isFullscreen defers to the map,
     * and Back hides the map instead of leaving the screen.
     */
    boolean showingMap;
    boolean mapTransitionAnimated;
    TariffBaseAdapter tariffAdapter;
    MapOverlay mapOverlay;
    boolean pendingRefresh = false;
    /**
     * Journey whose stops are being fetched through a connection refresh; while it is set,
     * handleSectionUpdate starts no further refresh, and it is cleared once a section with all
     * stops is opened.
     */
    Journey pendingSection = null;
    /**
     * Comma-separated journey names written by showSubscriptionInfo; when it is non-null, the
     * alert actions ask for confirmation first, and setConnectionAlert copies it into the
     * subscription as its part description.
     */
    String subscriptionText = null;
    /**
     * Set by showSubscriptionInfo when no journey can be subscribed; the reminder and alert
     * actions then show an explanatory dialog instead of acting.
     */
    boolean subscriptionDisabled = false;
    Screen parentScreen;
    Connection connection;
    ConnectionGroups connectionSet;
    SearchSession searchSession;
    ConnectionStatusObserver statusObserver;
    boolean rightToLeft;
    private boolean noPager;
    /**
     * Copy of the connection set's request, or null when there is no set; push subscription in
     * showPushOptions requires it, and it is passed on to navigation, the head view and the time
     * formatter.
     */
    final ConnectionRequest connectionKey;
    BaseConnectionAdapter connectionAdapter;
    DataListAdapter<Connection> headerAdapter;
    DataListAdapter<Connection> footerAdapter;
    private SearchSessionListener requestListener;
    TariffListResult tariffInfo;
    /**
     * Validity limit shown by the offline hint; it comes from the favorite store first and from
     * the connection set otherwise.
     */
    DateTime validUntil;
    private UpdateReceiver updateReceiver;

    /**
     * Returns the displayed connection
     *
     * @return connection
     */
    public final Connection getConnection() {
        return connection;
    }

    /**
     * Shows the given connection in this fragment and refreshes the view
     *
     * @param conn another connection to show
     */
    public final void setConnection(Connection conn) {
        // The order matters: the section adapter gets the new connection and reloads before the
        // tariff list and message adapters are updated, then the UI refresh is queued, and the
        // listener hears about the change only after everything holds the new connection.
        connection = conn;
        connectionAdapter.setConnection(conn);
        connectionAdapter.refresh();
        // Tariff data is rebuilt from the new connection with the same arguments the constructor
        // uses, so the ticket action never shows the old connection's tariffs.
        tariffInfo = new TariffListFactory().buildTariffList(appContext, conn.getTariffInfo(), true, conn.getTariffSource());
        headerAdapter.setData(conn);
        headerAdapter.notifyDataChanged();
        footerAdapter.setData(conn);
        footerAdapter.notifyDataChanged();
        refreshConnection();
        // Makes the activity rebuild its options menu so that its entries reflect the replaced
        // connection.
        appContext.getActivity().supportInvalidateOptionsMenu();
        if (connectionDetailsListener != null) {
            connectionDetailsListener.onConnectionChanged(connection);
        }
    }


    /**
     * A connection detail represents the connection in more detail. It shows an
     * extended view of the connection plus the operator logo and legend.
     *
     * @param cl         Application context.
     * @param p          Parent screen if any.
     * @param conn       Connection to analyze and display.
     * @param set        Connection set the connection belongs to, if any.
     * @param session    Search session used to refresh the connection, if any.
     * @param hidePaging true if no head pager should be shown
     */
    public ConnectionDetailsFragment(AppContext cl, Screen p, Connection conn, ConnectionGroups set, SearchSession session, boolean hidePaging) {
        super(cl);

        parentScreen = p;
        this.connection = conn;
        connectionSet = set;
        searchSession = session;
        // Registered as an observer of this screen; onStart asks it to refresh so the status
        // matches the connection each time the screen starts.
        statusObserver = new ConnectionStatusObserver(this);
        addObserver(statusObserver);
        setTitle(getContext().getString(R.string.haf_title_conn_details));
        rightToLeft = AndroidUtils.isRtl(cl.getContext());
        noPager = hidePaging;

        // Without a connection set there is no request to copy, so connectionKey stays null, and
        // push subscription and pager paging are unavailable.
        connectionKey = set == null ? null : new ConnectionRequest(set.getRequest());
        connectionAdapter = new ConnectionDetailsAdapter(appContext, conn);
        // The message layout setting decides between component-driven header and footer lists and
        // the plain real-time message adapters; both share the DataListAdapter type, so
        // setConnection can update either kind alike.
        if (AppSettings.getInstance().useComponentMessageLayout()) {
            ComponentRegistry registry = ComponentRegistry.getInstance(getContext());
            headerAdapter = new JourneyListAdapter<>(getContext(), registry.getComponent("ConnectionDetailsHeader"), conn);
            footerAdapter = new JourneyListAdapter<>(getContext(), registry.getComponent("ConnectionDetailsFooter"), conn);
        } else {
            headerAdapter = new RtMessageAdapter<>(getContext(), conn);
            footerAdapter = new RealtimeMessageAdapter(getContext(), conn);
        }

        // The listener is only created here; onCreateView attaches it to the session, and
        // onDestroyView and onDestroy detach it.
        if (searchSession != null) {
            requestListener = new SearchSessionListener(this);
        }

        tariffInfo = new TariffListFactory().buildTariffList(appContext, conn.getTariffInfo(), true, connection.getTariffSource());
        // A stored favorite's own validity wins over the set's; with neither, validUntil stays
        // null and the offline hint shows no limit.
        if (FavoriteManager.isStored(connection)) {
            validUntil = FavoriteManager.getValidUntil(connection);
        } else if (connectionSet != null) {
            validUntil = connectionSet.getValidUntil();
        }
        // Created once for the fragment's lifetime; onShow registers it for notification updates,
        // and onHide and onDestroyView unregister it.
        updateReceiver = new UpdateReceiver(this);
    }

    /**
     * Request real time data for the loaded section
     *
     * @param section
     */
    void handleSectionUpdate(final Journey section) {
        if (section != null) {
            // A section without all its stops cannot be shown in full, so for a JsonConnection the
            // whole connection is refreshed first; other connection types just ignore the tap.
            if (!section.hasAllStops()) {
                //don't refresh the connection, if a journey refresh is pending
                if (connection instanceof JsonConnection && pendingSection == null) {
                    pendingSection = section;
                    requestConnectionUpdate();
                }
            } else {
                // The section is complete, so any pending marker is cleared and the journey
                // details open, starting from the section's departure stop.
                pendingSection = null;
                final JourneyDetailsScreen sectionTask = new JourneyDetailsScreen(appContext, this, section, section.getDepartureStop());
                appContext.getActivity().showScreenWithMode(sectionTask, this, 7);
            }
        }
    }

    /**
     * Opens the station table of the given stop
     *
     * @param entry stop of the connection
     */
    void showStationTable(RouteEntry entry) {
        Location location = entry.getLocation();
        // With MAIN_MAST_SUPPORT on, a stop that belongs to a main mast opens the table of the
        // mast instead of the single platform.
        Location target = AppSettings.getInstance().getBoolean("MAIN_MAST_SUPPORT", false) && location.getMainMast() != null
                ? location.getMainMast() : location;
        Screen stationTable = StationTableScreenFactory.create(appContext, this, target, getStationTableTime(entry));
        // The factory may return null, in which case nothing is opened.
        if (stationTable != null) {
            appContext.getActivity().showScreenWithMode(stationTable, this, 7);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The quick action listener is rebuilt on each call, because the quick action view's
        // listeners are cleared in onDestroyView.
        quickActionListener = new DetailsQuickactionListener(this);
        if (screenView == null) {
            screenView = (ViewGroup) inflater.inflate(R.layout.haf_screen_connection_details, container, false);
            detailContainer = (ViewGroup) screenView.findViewById(R.id.view_connection_detail_container);
            //previous layout had no swipe refresh layout as detail container
            refreshLayout = detailContainer instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) detailContainer : null;
            connectionHeadView = (ConnectionView) screenView.findViewById(R.id.connection_detail_head);

            // The detail header hides walk information, since the section list below already shows
            // the walks.
            connectionHeadView.setWalkInfoVisible(false);
            dateText = (TextView) screenView.findViewById(R.id.text_date);
            connectionList = (CustomListView) screenView.findViewById(R.id.list_connection);
            upperMessageList = (CustomListView) screenView.findViewById(R.id.rt_upper_message_list);
            lowerMessageList = (CustomListView) screenView.findViewById(R.id.rt_lower_message_list);
            noteText = (TextView) screenView.findViewById(R.id.text_note);
            quickActions = (QuickactionView) screenView.findViewById(R.id.connection_detail_navigation_quickactions);
            progressBar = (ProgressBar) screenView.findViewById(R.id.progress_load);

            // button to show the "hood"
            hoodButton = (Button) screenView.findViewById(R.id.button_hood);
            // The hood button is optional in the layout; when the feature is off it is removed
            // from the layout instead of being left without a listener.
            if (hoodButton != null) {
                if (AppSettings.getInstance().isHoodEnabled()) {
                    hoodButton.setOnClickListener(new HoodClickListener(this));
                } else {
                    hoodButton.setVisibility(View.GONE);
                }
            }

            //Legend
            CustomListView attributeList = (CustomListView) screenView.findViewById(R.id.connection_detail_legend_list);
            // An empty attribute set hides the legend entirely rather than showing an empty list.
            if (attributeList != null) {
                Attributes<Attribute> attr = connectionAdapter.getAttributes();
                if (attr.size() == 0) {
                    attributeList.setVisibility(View.GONE);
                } else {
                    AttributeListAdapter adapter = new AttributeListAdapter(getContext(), attr, null);
                    attributeList.setAdapter(adapter);
                }
            }

            View sotView = screenView.findViewById(R.id.sot_hint_layout);
            sotHint = new SotHintView(appContext, sotView);
            // The hint view receives the whole connection set, which may be null when the screen
            // was opened without one.
            sotHint.setConnections(connectionSet);

            //Offline stuff
            offlineText = (TextView) screenView.findViewById(R.id.text_offline);

            //Weather views
            weatherContainer = (ViewGroup) screenView.findViewById(R.id.weather_container);
            temperatureText = (TextView) screenView.findViewById(R.id.text_temperature);
            humidityText = (TextView) screenView.findViewById(R.id.text_humidity);
            windSpeedText = (TextView) screenView.findViewById(R.id.text_windSpeed);
            cloudinessText = (TextView) screenView.findViewById(R.id.text_cloudiness);
            fogText = (TextView) screenView.findViewById(R.id.text_fog);
        } else {
            //view was not destroyed, but removed from wrapping layout, thus onCreateView() was called again
            if (screenView.getParent() != null) {
                ((ViewGroup) screenView.getParent()).removeView(screenView); // remove to avoid "specified child has a parent, call removeView() on your parent first"
            }
        }

        // The pager views are looked up again on each call and setupHeadPager rebinds them,
        // because onDestroyView clears their page listeners and the indicator's pager.
        headPager = (DisableableViewPager) screenView.findViewById(R.id.connection_detail_head_pager);
        headPagerIndicator = (CirclePageIndicator) screenView.findViewById(R.id.connection_detail_head_pager_indicator);

        setupHeadPager();

        // Swipe-to-refresh only exists in layouts whose detail container is a SwipeRefreshLayout.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            ViewUtils.applyStyle(refreshLayout);
        }
        quickActionListener = new DetailsQuickactionListener(this);
        // Rebinding the adapter listener and item click listener here undoes their clearing in
        // onDestroyView.
        connectionAdapter.setListener(new SectionListener(this));
        connectionList.setAdapter(connectionAdapter);
        connectionList.setOnItemClickListener(new SectionClickListener(this));

        if (upperMessageList != null) {
            upperMessageList.setAdapter(headerAdapter);
            upperMessageList.setOnItemClickListener(new ItemClickListener(getContext()));
        }
        if (lowerMessageList != null) {
            lowerMessageList.setAdapter(footerAdapter);
            lowerMessageList.setOnItemClickListener(new ItemClickListener(getContext()));
        }
        // All quick action listeners are set here and cleared again in onDestroyView; navigation
        // gets no listener when canUseMap is false, for example for an offline hybrid result.
        if (quickActions != null) {
            quickActions.setQuickactionListener(quickActionListener);
            quickActions.setPushListener(new PushClickListener(this));
            quickActions.setExportListener(new ExportClickListener(this));
            quickActions.setCalendarListener(new CalendarClickListener(this));
            quickActions.setMapListener(new MapClickListener(this));
            quickActions.setNavigateListener(canUseMap() ? new NavigateClickListener(this) : null);
            quickActions.setSaveListener(new SaveClickListener(this));
            quickActions.setTicketListener(new TicketClickListener(this, "tariff-pressed"));
            quickActions.setWearListener(new WearClickListener(this));
            // Subscription info is computed only when the quick action bar exists, so without it
            // subscriptionDisabled and subscriptionText keep their defaults.
            showSubscriptionInfo(connection, screenView, quickActions);
        }

        // If the map was showing before the view was recreated, it is restored at once without a
        // fade.
        if (showingMap) {
            showMapFragment(false);
        }

        if (TimeFormatter.isEnabled()) {
            TimeFormatter.attach(connectionKey, screenView, appContext, this);
        }

        // Attached on each view creation and detached in onDestroyView, so the session reports to
        // at most the current view.
        if (searchSession != null) {
            searchSession.addListener(requestListener);
        }

        return screenView;
    }

    /**
     * Shows the subscription state of the connection's journeys
     *
     * @param conn
     * @param root
     * @param quickActions
     */
    private void showSubscriptionInfo(Connection conn, View root, QuickactionView quickActions) {
        // NEGATIVE mode lists the journeys that are excluded from the subscription; any other mode
        // lists the ones that are included.
        final boolean hideJourney = AppSettings.getInstance().getSubscriptionDisplayMode().equals(SubscriptionDisplayMode.NEGATIVE);

        List<Journey> subscribedJourneys = new LinkedList<>();
        List<Integer> subscribedIndex = new LinkedList<>();

        // One pass counts the journeys, collects their indices (only outside NEGATIVE mode), and
        // collects those whose push is not available into subscribedJourneys.
        int numberOfJourneys = 0;
        for (int i = 0; i < conn.getSectionCount(); i++) {
            if (conn.getSection(i) instanceof Journey) {
                numberOfJourneys++;
                if (!hideJourney) {
                    subscribedIndex.add(i);
                }
                if (!conn.getSection(i).isPushAvailable()) {
                    subscribedJourneys.add((Journey) conn.getSection(i));
                }
            }
        }

        // Unless the setting forces the state to be shown, a connection with at least one journey
        // shows no subscription message; the checks below then only run for journey-free
        // connections or with the setting on.
        if (!AppSettings.getInstance().alwaysShowSubscriptionState() && numberOfJourneys > 0) {
            return;
        }

        // if push subscription is enabled but no journey of the connection can be subscribed
        if ((AppSettings.getInstance().isPushFeatureEnabled(1) || AppSettings.getInstance().isPushFeatureEnabled(2)) && !isPushHiddenForIv() && numberOfJourneys == subscribedJourneys.size()) {
            subscriptionDisabled = true;
            showSubscriptionMessage(root, root.getContext().getString(R.string.haf_connection_subscription_disabled), R.drawable.haf_subscription_disabled);
            quickActions.setPushButtonUnavailable(true);
            return;
        }

        // Nothing to report when every journey supports push.
        if (subscribedJourneys.isEmpty()) {
            return;
        }
        if (hideJourney) {
            String exclude = "";
            // Each excluded journey adds "name direction dest, ", or only "name, " when it has no
            // destination text.
            for (int i = 0; i < subscribedJourneys.size(); i++) {
                Journey j = subscribedJourneys.get(i);
                String direction = j.getDest();
                String dir = TextUtils.isEmpty(direction) ? "" : " " + getContext()
                        .getString(R.string.haf_title_stationlist_direction) + " " + direction;
                exclude += j.getName() + dir + ", ";
            }
            // Removes the trailing separator; for example "RE 1, S 2, " becomes "RE 1, S 2". An
            // empty string stays empty.
            if (exclude.length() >= ", ".length()) {
                exclude = (String) exclude.subSequence(0, exclude.length() - ", ".length());
            }
            showSubscriptionMessage(root, getContext().getString(R.string.haf_connection_subscription_sub_negative, exclude),
                    R.drawable.haf_subscription);
            subscriptionText = exclude;
        } else {
            String subscribedString = "";
            // Walks the collected indices and keeps only the journeys whose push is available, so
            // the text names exactly the subscribable journeys.
            for (int i = 0; i < subscribedIndex.size(); i++) {
                ConSection section = conn.getSection(subscribedIndex.get(i));
                if (!(section instanceof Journey) || !section.isPushAvailable()) {
                    continue;
                }
                subscribedString += section.getName() + ", ";
            }
            if (subscribedString.length() >= ", ".length()) {
                subscribedString = (String) subscribedString.subSequence(0, subscribedString.length() - ", ".length());
            }
            showSubscriptionMessage(root, root.getContext().getString(R.string.haf_connection_subscription_sub, subscribedString), R.drawable.haf_subscription);
            // The same names are kept for the confirmation dialogs and the subscription's part
            // description.
            subscriptionText = subscribedString;
        }
    }

    /**
     * if PUSH_HIDE_FOR_IV_CONNECTIONS is set and the connection is a walk, bike or car only connection, the
     * whole connection can't be subscribed
     *
     * @return
     */
    final boolean isPushHiddenForIv() {
        // True only when the setting is on and the connection is walk-only, bike-only or car-only;
        // mixed connections are never hidden.
        return AppSettings.getInstance().getBoolean("PUSH_HIDE_FOR_IV_CONNECTIONS", false) && (connection.getGisType() == TalnolorDataTypes.ConnectionGisType.WALKONLY
                || connection.getGisType() == TalnolorDataTypes.ConnectionGisType.BIKEONLY || connection.getGisType() == TalnolorDataTypes.ConnectionGisType.CARONLY);
    }

    private void showSubscriptionMessage(View root, String message, int icon) {
        // The stub is replaced by its inflated view, so a later lookup of the stub id finds
        // nothing and only the first message is ever shown.
        ViewStub stub = (ViewStub) root
                .findViewById(R.id.stub_subscription_state_message);
        if (stub != null) {
            View att = stub.inflate();
            ImageView imageView = (ImageView) att.findViewById(R.id.attribute_icon);
            imageView.setImageResource(icon);

            TextView text = (TextView) att.findViewById(R.id.attribute_text);
            text.setText(message);
        }
    }

    /**
     * Shows the head pager if a connection set is available and paging is allowed, otherwise the single
     * connection head view
     */
    final void setupHeadPager() {
        // The indicator depends only on whether a set exists; it is invisible, not gone, so the
        // layout keeps its space.
        if (headPagerIndicator != null) {
            headPagerIndicator.setVisibility(connectionSet == null ? View.INVISIBLE : View.VISIBLE);
        }
        // The pager needs a set, the pager setting and no hidePaging request; otherwise the single
        // head view is shown.
        if (connectionSet != null && AppSettings.getInstance().isConnectionPagerEnabled() && !noPager) {
            headPagerAdapter = new ConnectionDetailsPagerAdapter(appContext);
            if (headPager != null) {
                headPager.setAdapter(headPagerAdapter);
            }
            headPagerAdapter.setConnections(connectionSet);
            headPagerAdapter.notifyDataSetChanged();
            int firstPosition = 0;
            // Matching is by reference, and the last match wins; if the connection is not in the
            // set, the pager starts at page 0.
            for (int i = 0; i < connectionSet.getCount(); i++) {
                if (connection == connectionSet.getConnection(i)) {
                    firstPosition = i;
                }
            }

            // Right-to-left layouts show the connections backwards: with 5 connections the one at
            // index 1 is on page 5 - 1 - 1 = 3.
            if (rightToLeft) {
                firstPosition = connectionSet.getCount() - 1 - firstPosition;
            }

            // When the set offers earlier connections and the app shows them as an extra first
            // page, every index moves one page to the right; for example index 2 becomes page 3.
            if (connectionSet.hasEarlier() && AppSettings.getInstance().hasEarlierConnectionsPage()) {
                firstPosition += 1;
            }
            if (headPager != null) {
                headPager.setCurrentItem(firstPosition);
                headPager.addOnPageChangeListener(new HeadPageChangeListener(this));
                headPager.setVisibility(View.VISIBLE);
            }
            if (headPagerIndicator != null) {
                headPagerIndicator.setVisibility(View.VISIBLE);
                headPagerIndicator.setViewPager(headPager);
            }

            // The static head view is still filled but kept invisible; a layout listener on it
            // reacts once it has been laid out.
            if (connectionHeadView != null) {
                connectionHeadView.setVisibility(View.INVISIBLE);
                connectionHeadView.setConnection(connectionKey, connection, -1, -1, false, true, null, "ConnectionDetailsHeaderInfo", null);
                connectionHeadView.getViewTreeObserver().addOnGlobalLayoutListener(new HeadLayoutListener(this));
            }
        } else {
            // Without paging, the pager is removed from the layout and the head view shows the
            // connection directly.
            if (headPager != null) {
                headPager.setVisibility(View.GONE);
            }

            if (connectionHeadView != null) {
                connectionHeadView.setConnection(connectionKey, connection, -1, -1, false, true, null, "ConnectionDetailsHeaderInfo", null);
                connectionHeadView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing on each start keeps the observed status current after the screen returns from
        // the background.
        statusObserver.refresh();
    }

    @Override
    public void onShow() {
        super.onShow();
        Tracker.trackScreen(getActivity(), "tripplanner-details");

        // Counts this screen view for the review controller before the review view decides whether
        // to appear.
        ReviewController.getInstance(getContext()).countEvent(3);
        // the rating prompt shows here once enough details were seen, until it is answered
        final SmartReviewView reviewView = screenView != null ? (SmartReviewView) screenView.findViewById(R.id.smart_review_view) : null;
        if (reviewView != null) {
            reviewView.setStateChangedListener(new NavigateScreen() {
                @Override
                public void onStateChanged(int state) {
                    reviewView.setVisibility(reviewView.computeVisibility());
                }
            });
            reviewView.setVisibility(reviewView.computeVisibility());
        }

        // Each time the screen is shown, a UI refresh is queued and the section adapter is
        // started; onHide stops the adapter again.
        refreshConnection();

        connectionAdapter.start();

        // The navigation listener exists only while this connection is the one being navigated;
        // onHide removes it and sets the field to null.
        if (canShowPushMap()) {
            navigationListener = new NavigationListener(this);
            appContext.getActivity().getNavigationState().addListener(navigationListener);
        }

        //listen for sections that have changed due to an incoming notification
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(updateReceiver, new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }

    /**
     * Shows the connection on the given map
     */
    @Override
    public boolean showOnMap(BasicMapScreen map) {
        // Returns false without a connection, so the caller knows nothing was drawn.
        if (connection == null) return false;
        showConnectionOnMap(connection, map);
        return true;
    }

    /**
     * Shows the connection on a map
     * @param conn connection to be shown
     * @param map map to use for rendering
     */
    private void showConnectionOnMap(Connection conn, BasicMapScreen map) {
        // Drawing is posted to the UI thread, so callers on other threads may use showOnMap.
        runOnUiThread(new ShowOnMapTask(this, map, conn));
    }

    @Override
    public void removeFromMap(BasicMapScreen map) {
        // Removes this screen's own overlay before the base class cleans up whatever else it
        // added.
        if (mapOverlay != null) {
            map.removeOverlay(mapOverlay);
        }
        super.removeFromMap(map);
    }

    @Override
    public void onHide() {
        // Stopping the adapter first pairs with connectionAdapter.start in onShow.
        connectionAdapter.stop();
        super.onHide();
        if (navigationListener != null) {
            appContext.getActivity().getNavigationState().removeListener(navigationListener);
        }
        navigationListener = null;
        // Unregistering here pairs with the registration in onShow; onDestroyView unregisters
        // again.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the session listener when the fragment itself ends; onDestroyView does the same
        // for each view.
        if (searchSession != null && requestListener != null) {
            searchSession.removeListener(requestListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every listener set in onCreateView, so the kept view and its adapters hold no
        // references to listeners of this view instance.
        if (quickActions != null) {
            quickActions.setPushListener(null);
            quickActions.setExportListener(null);
            quickActions.setCalendarListener(null);
            quickActions.setMapListener(null);
            quickActions.setNavigateListener(null);
            quickActions.setSaveListener(null);
            quickActions.setTicketListener(null);
            quickActions.setWearListener(null);
        }

        if (connectionAdapter != null) {
            connectionAdapter.setListener((ConnectionAdapterListener) null);
        }

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
        }

        if (connectionList != null) {
            connectionList.setOnItemClickListener(null);
        }

        if (lowerMessageList != null) {
            lowerMessageList.setOnItemClickListener(null);
        }

        if (upperMessageList != null) {
            upperMessageList.setOnItemClickListener(null);
        }

        if (hoodButton != null) {
            hoodButton.setOnClickListener(null);
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        if (headPager != null) {
            headPager.clearOnPageChangeListeners();
        }

        if (headPagerIndicator != null) {
            headPagerIndicator.setViewPager(null);
        }

        // The session keeps living with the fragment, so it must drop the listener of the
        // destroyed view; onCreateView adds it back.
        if (searchSession != null && requestListener != null) {
            searchSession.removeListener(requestListener);
        }
    }

    @Override
    public boolean isFullscreen() {
        // While the map is up, fullscreen follows the map; otherwise it follows the base screen.
        return showingMap && mapScreen != null ? mapScreen.isFullscreen() : super.isFullscreen();
    }

    /** The back key on the trip's map takes the map away, as the map's Back does. */
    @Override
    public boolean onBackPressed() {
        if (showingMap) {
            // Acts like the map action so that Back and the button close the map the same way;
            // returning true stops further back handling.
            new MapClickListener(this).onClick(getView());
            return true;
        }
        return super.onBackPressed();
    }

    final void refreshConnection() {
        // Posted to the UI thread, so refreshes can be requested from callbacks on any thread.
        runOnUiThread(new RefreshTask(this));
    }

    /**
     * Checks if the last journey of the connection has expired
     *
     * @param conn connection to check
     * @return true if the journey has expired
     */
    private boolean hasExpiredSection(Connection conn) {
        // Scans from the last section backwards and decides on the first journey with an arrival
        // stop and a departure date; earlier journeys are ignored, and with no such journey the
        // answer is false.
        for (int i = conn.getSectionCount() - 1; i >= 0; i--) {
            ConSection section = conn.getSection(i);
            if (section instanceof Journey && section.getArrivalStop() != null && ((Journey) section).getDepartureDate() != null) {
                DateTime now = new DateTime();
                DateTime dt = new DateTime(((Journey) section).getDepartureDate().getDayNumber(), section
                        .getArrivalStop().getRealTime());
                // Builds the arrival moment from the journey's departure day and the arrival
                // stop's real time, and counts a time equal to now as expired.
                return dt.getMillis() <= now.getMillis();
            }
        }
        return false;
    }

    /**
     * Checks if the currently displayed connection has a push
     * subscription or there is a local reminder registered
     *
     * @return true if the connection has a reminder
     */
    final boolean hasReminder() {
        // Either a stored push subscription found by checksum or a local reminder counts as a
        // reminder.
        String pushId = PushStorage.findIdByChecksum(getContext(), connection);
        boolean hasPushReminder = pushId != null;
        boolean hasLocalReminder = ReminderManager.getInstance(getContext()).hasReminder(
                connection);
        return hasPushReminder || hasLocalReminder;
    }

    /**
     * Checks if the navigation map can be shown for the currently
     * displayed connection
     *
     * @return true if the navigation map can be shown
     */
    final boolean canShowPushMap() {
        // All four must hold: the navigation map enabled, guidance supported for this connection,
        // navigation running, and the running navigation being this very connection.
        return AppSettings.getInstance().isNavigationMapEnabled() && GuidanceChecker.getInstance().isSupported(connection)
                && appContext.getActivity().getNavigationState().isRunning()
                && connection.equals(appContext.getActivity().getNavigationState().getConnection());
    }

    /**
     * raises an async task which fetches the weather for the connection starting point
     *
     * @param start   start of the connection
     * @param starttime start time of the connection
     */
    void updateWeather(Location start, Date starttime) {
        // With weather off, only the container is hidden and no request is made.
        if (!AppSettings.getInstance().isWeatherEnabled()) {
            if (weatherContainer != null) {
                weatherContainer.setVisibility(View.GONE);
            }
        } else {
            // Every weather view is hidden before the request, so values left over from an earlier
            // result never show; setLabeledText makes each one visible as its value arrives.
            if (weatherContainer != null) {
                weatherContainer.setVisibility(View.GONE);
            }
            if (temperatureText != null) {
                temperatureText.setVisibility(View.GONE);
            }
            if (humidityText != null) {
                humidityText.setVisibility(View.GONE);
            }
            if (windSpeedText != null) {
                windSpeedText.setVisibility(View.GONE);
            }
            if (cloudinessText != null) {
                cloudinessText.setVisibility(View.GONE);
            }
            if (fogText != null) {
                fogText.setVisibility(View.GONE);
            }
            GeoPoint geoPoint = start.getGeoPoint();
            // Coordinates are stored as millionths of a degree; for example 52520000 becomes
            // 52.52.
            double lat = geoPoint.getLatitudeE6() * 1.0 / 1E6;
            double lon = geoPoint.getLongitudeE6() * 1.0 / 1E6;

            // The weather request runs on its own thread, so the UI is not blocked while the
            // result is fetched.
            new WeatherThread(this, lat, lon, starttime).start();
        }
    }

    /**
     * Sets the text in a weather info text view
     *
     * @param textView the text view in which to write the text
     * @param label    the resource ID of the prepended text label
     * @param text     the text to show
     * @param symbol   unit symbol appended to the text
     */
    @SuppressLint("SetTextI18n")
    final void setLabeledText(TextView textView, int label, String text, String symbol) {
        // Null views or values are skipped, so a missing field leaves its view hidden.
        if (textView != null && text != null) {
            String tempPrefix = getContext().getResources().getString(label);

            weatherContainer.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            // For example, label "L", text "12" and symbol "°" give "L: 12°"; the container is
            // shown as soon as any value is set.
            textView.setText(tempPrefix + ": " + text + symbol);
        }
    }

    /**
     * Rounds a date to the next hour
     *
     * @param date date to round
     * @return rounded date
     */
    static Date roundToNextHour(Date date) {
        // Clears minutes, seconds and milliseconds, then adds an hour, so 10:25 becomes 11:00, and
        // an exact 10:00 also becomes 11:00; the default time zone is used.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.add(Calendar.HOUR_OF_DAY, 1);
        return cal.getTime();
    }

    final void updateOfflineText() {
        if (offlineText != null) {
            boolean offline;
            // && binds tighter than ||, so the hint shows for a hybrid offline result, or for a
            // stored favorite that has a known validity.
            if (isHybridOffline() || FavoriteManager.isStored(connection) && validUntil != null) {
                offline = true;
            } else {
                offline = false;
            }

            offlineText.setVisibility(offline ? View.VISIBLE : View.GONE);

            if (offline) {
                // The text is only set when shown; with a hybrid offline result validUntil may
                // still be null and is passed on as it is.
                offlineText.setText(DisplayFormatter.formatOfflineHint(getContext(), validUntil));
            }
        }
    }

    private boolean isHybridOffline() {
        // Offline only counts in HYBRID connection mode and only when there is a set that reports
        // being offline.
        return AppSettings.getInstance().getConnectionMode() == ConnectionMode.HYBRID && connectionSet != null && connectionSet.isOffline();
    }

    /**
     * Checks if the user can start a navigation, i.e. if the app allows starting a
     * navigation and the connection set is not an offline one
     *
     * @return true if navigation is allowed
     */
    final boolean canUseMap() {
        // Navigation needs the setting on and must not start from a hybrid offline result.
        return AppSettings.getInstance().isNavigationEnabled() && !isHybridOffline();
    }

    /**
     * Reloads the connection through the search session, if there is one
     */
    public void requestConnectionUpdate() {
        // With a session, the connection is reloaded and the loading state is switched on; without
        // one, the swipe spinner is stopped at once so it does not spin forever.
        if (searchSession != null) {
            setLoading(true);
            searchSession.refresh(connection);
        } else if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Paging is switched off so the user cannot swipe to another connection during the
        // refresh; this method does not switch it back on.
        if (headPager != null) {
            headPager.setPagingEnabled(false);
            if (headPagerIndicator != null) {
                headPagerIndicator.setCurrentItem(headPager.getCurrentItem());
            }
        }
    }

    void setLoading(boolean loading) {
        // Posted to the UI thread like the other view updates.
        runOnUiThread(new LoadingStateTask(this, loading));
    }

    void showError(String message) {
        setLoading(false);
        // Loading ends in any case, but the message is only shown while the screen is visible.
        if (isVisible()) {
            appContext.getActivity().showMessage(message, false);
        }
    }

    /**
     * Returns the map screen, creating a new one if there is none yet or a section should be focused
     *
     * @param section section to zoom to, or null to show the whole connection
     * @return map screen
     */
    private BasicMapScreen createMapScreen(@Nullable ConSection section) {
        // A cached map is reused only for the whole connection; focusing a section always creates
        // a fresh map.
        boolean createNew = this.mapScreen == null || section != null;
        BasicMapScreen map;
        if (!createNew) {
            map = this.mapScreen;
        } else if (AppSettings.getInstance().getBoolean("DETAILS_MAP_SWIPE_ENABLED", false)) {
            // With DETAILS_MAP_SWIPE_ENABLED, the map can swipe through the connection; otherwise
            // a plain map is used.
            map = new NavigateMapScreen(appContext, this, connection);
        } else {
            map = new BasicMapScreen(appContext, this);
        }
        // Only a new map gets the connection drawn and a viewport; a reused map keeps its overlay
        // and position.
        if (createNew) {
            connectionOverlay = map.showConnection(connection);
            if (section == null) {
                map.zoomToOverlay(connectionOverlay);
            } else {
                // The viewport is set without animation to the section's points, covering
                // departure, geometry and arrival.
                map.showBounds(new MapPolylineOptions().animated(false).points(getSectionPoints(section)));
            }
        }
        // The title is set every time, so a reused map follows this screen's current title.
        map.setTitle(getTitle());
        return map;
    }

    /**
     * Replaces the details by the map
     *
     * @param animate whether to fade between details and map
     */
    void showMapFragment(boolean animate) {
        // The created map is stored in mapScreen, so the next call reuses it.
        mapScreen = createMapScreen(null);
        // The map's Back takes it away as the map action does.
        mapScreen.setOnBackListener(new MapClickListener(this));
        // The map becomes a child fragment that replaces the contents of the detail fragment
        // container.
        attachChildScreen(mapScreen);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out);
        }
        transaction.replace(R.id.fragment_connection_detail, mapScreen).commit();
        // Animated, the details fade out and a listener finishes the change when the fade ends;
        // otherwise they are hidden at once.
        if (detailContainer != null) {
            if (animate) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.haf_fade_out);
                animation.setAnimationListener(new MapFadeOutListener(this, detailContainer));
                detailContainer.startAnimation(animation);
            } else {
                detailContainer.setVisibility(View.GONE);
            }
        }
        // Passes the map's fullscreen wish to the activity and remembers whether this change was
        // animated.
        appContext.getActivity().setTabletFullscreen(mapScreen.isFullscreen());
        mapTransitionAnimated = animate;
        Tracker.trackScreen(getActivity(), "map", new TrackingEvent("type", "tripdetails"));
    }

    /**
     * Removes the map and shows the details again
     */
    final void hideMapFragment() {
        // Detaches the child screen before removing its fragment, the reverse of showMapFragment.
        if (mapScreen != null) {
            detachChildScreen(mapScreen);
        }
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out).remove(mapScreen).commit();
        // Shows the details before the fade-in starts, so the animation is visible; a listener
        // reacts when it ends.
        if (detailContainer != null) {
            detailContainer.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.haf_fade_in);
            animation.setAnimationListener(new MapFadeInListener(this));
            detailContainer.startAnimation(animation);
        }
        // Back on the details, fullscreen follows this screen again, because isFullscreen now
        // checks showingMap and mapScreen.
        appContext.getActivity().setTabletFullscreen(isFullscreen());
        mapTransitionAnimated = true;
    }

    void showSectionOnMap(@Nullable ConSection section) {
        // Opens the map as a separate screen instead of replacing the details; a non-null section
        // always gets its own new map.
        appContext.getActivity().showScreenWithMode(createMapScreen(section), this, 7);
    }

    /**
     * Collects the start, the geometry and the end point of a section
     *
     * @param section section
     * @return points of the section
     */
    private GeoPoint[] getSectionPoints(@NonNull ConSection section) {
        List<GeoPoint> points = new ArrayList<>();
        // Points run departure, then geometry, then arrival; for example, geometry with 3 points
        // yields 5 points.
        points.add(section.getDepartureStop().getLocation().getGeoPoint());
        if (section.hasGeometry()) {
            points.addAll(section.getGeometry().getPoints());
        }
        points.add(section.getArrivalStop().getLocation().getGeoPoint());
        return points.toArray(new GeoPoint[points.size()]);
    }

    /**
     * Determines the time for a station table of the given stop
     *
     * @param entry stop of the connection
     * @return time to request, or null for the current time
     */
    private DateTime getStationTableTime(RouteEntry entry) {
        int time;
        // Real time wins; values of -1 or less mean a time is missing.
        if (entry.getRealTime() > -1) {
            time = entry.getRealTime();
        } else {
            // With neither time known, the REQUEST_NOW_SETS_NOW_MODE setting chooses between null
            // (the current time) and an explicit now.
            if (entry.getScheduledTime() <= -1) {
                return AppSettings.getInstance().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true) ? null : new DateTime();
            }
            time = entry.getScheduledTime();
        }
        // The stop time is combined with the connection's departure day, not a day of its own.
        return new DateTime(connection.getDepartureDate().getDayNumber(), time);
    }

    /**
     * Opens the dialog for notifications
     */
    final void openConnectionNotifications() {
        new ConnectionNotificationDialog(getContext(), connection).show();
    }

    public void setConnectionDetailsListener(ConnectionDetailsListener listener) {
        connectionDetailsListener = listener;
    }

    /**
     * Finds the matching section of the connection for the given one
     *
     * @param section section to check
     * @return section matching the given one
     */
    Journey findMatchingSection(Journey section) {
        // A section matches when its departure stop has the same location id and the same
        // scheduled time; TextUtils.equals treats two null ids as equal.
        RouteEntry start = section.getDepartureStop();
        for (int i = 0; i < connection.getSectionCount(); i++) {
            if (!(connection.getSection(i) instanceof Journey)) {
                continue;
            }
            Journey j = (Journey) connection.getSection(i);
            if (!TextUtils.equals(j.getDepartureStop().getLocation().getId(), start.getLocation().getId())) {
                continue;
            }
            if (j.getDepartureStop().getScheduledTime() != start.getScheduledTime()) {
                continue;
            }
            // Returns the first matching journey, or null when none matches.
            return j;

        }
        return null;
    }

    /**
     * Starts the device's global navigation
     *
     * @param animate whether to animate the map fragment or not
     */
    void startNavigation(boolean animate) {
        AbstractNavigationManager navigationManager = appContext.getActivity().getNavigationState();

        // While this connection is already being navigated, only the navigation map opens; another
        // running navigation must be stopped through a dialog first, whose callback continues with
        // the same animate flag.
        if (canShowPushMap()) {
            appContext.getActivity().showScreenWithMode(new NavigateMapScreen(appContext, this), this, 7);
        } else if (navigationManager.isRunning()) {
            NavigationHelper.showStopDialog(appContext.getContext(), true, new StopNavigationCallback(this, animate));
        } else {
            startNavigationNow(animate);
        }
    }

    /**
     * Start navigation after ensuring there's no other navigation already running
     *
     * @param animate whether to animate the map fragment or not
     */
    void startNavigationNow(boolean animate) {
        // Starts the navigation with this connection and its request, then marks the quick action
        // button as navigating; the map opens only when animate is true.
        appContext.getActivity().getNavigationState().start(connection, connectionKey, appContext.getActivity());
        quickActions.setNavigateButtonState(true);
        if (animate) {
            appContext.getActivity().showScreenWithMode(new NavigateMapScreen(appContext, this), this, 7);
        }
        Tracker.trackEvent("navigation-started");
    }

    /////////////////////////////////////////////////////////////////////
    // functions for connection notifications
    /////////////////////////////////////////////////////////////////////

    /**
     * Subscribes the connection for push notifications if it is not subscribed yet
     */
    final void showPushOptions() {
        // Becomes true at the first section that is not a FootWalk and stays true; for example
        // walk, journey, walk gives false, true, true.
        boolean isCompleteConnection = false;
        for (int i = 0; i < this.getConnection().getSectionCount(); i++) {
            ConSection cs = getConnection().getSection(i);
            if (!isCompleteConnection && cs instanceof FootWalk) {
                isCompleteConnection = false;
            } else {
                isCompleteConnection = true;
            }
        }

        // only if there is at least one section that is not a foot walk
        boolean sectionsPublic = isCompleteConnection;

        // make sure that push subscription may be activated for connections
        boolean enablePush = AppSettings.getInstance().isPushFeatureEnabled(1) && connectionKey != null && sectionsPublic;
        // Push needs feature 1, a request key and at least one non-walk section.
        if (enablePush) {
            // The ANYDAY checksum identifies an existing subscription; if one is found, nothing
            // further happens.
            String checksum = DelayUtils.calculateChecksum(connection, TalnolorDataTypes.ConnectionChecksumType.ANYDAY);
            boolean isSubscribed = PushStorage.isSubscribed(appContext.getContext(), checksum);
            if (!isSubscribed) {
                // execute connection push async
                PushSubscription subscription = SubscriptionFactory.createConnectionSubscription(appContext.getContext(),
                        getConnection(), connectionKey, true);
                // A null subscription means data was missing; the user sees an error instead of a
                // request.
                if (subscription == null) {
                    PushUtils.showMissingDataError(getContext(), false);
                } else {
                    PushUpdateTask pushUpdateTask = new PushUpdateTask(appContext.getContext(), PushRegistry.createConnection(appContext.getContext()));
                    pushUpdateTask.update(subscription, new PushUpdateCallback(this));
                }
            }
        } else if (connectionKey == null) {
            // Only a missing request key gets feedback; with the feature off or only walks the
            // method does nothing.
            Toast.makeText(appContext.getContext(), "push not possible", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a context menu for push notifications
     */
    final void showPushMenu() {
        AppSettings settings = AppSettings.getInstance();

        // The two vectors are kept in step, so the click listener can map the chosen position to
        // its string resource id.
        Vector<String> items = new Vector<>();
        Vector<Integer> itemIDs = new Vector<>();

        String pushId = PushStorage.findIdByChecksum(getContext(), connection);
        // Without a stored subscription the menu offers to create one; with one, it offers to
        // delete it, adjust it and show its messages.
        if (pushId == null) { // add connection menu entries
            if (settings.isPushFeatureEnabled(1)) {
                items.add(getContext().getResources().getString(R.string.haf_pushdialog_set_connection_alert));
                itemIDs.add(R.string.haf_pushdialog_set_connection_alert);
            }
            if (settings.isPushFeatureEnabled(1) && !settings.hidesIndividualAlertSettings()) {
                items.add(getContext().getResources().getString(R.string.haf_pushdialog_individual_alert_settings));
                itemIDs.add(R.string.haf_pushdialog_individual_alert_settings);
            }
            if (settings.isCommuterAlertEnabled()) {
                items.add(getContext().getResources().getString(R.string.haf_pushdialog_set_commuter_alert));
                itemIDs.add(R.string.haf_pushdialog_set_commuter_alert);
            }
        } else { // add subscription menu entries
            if (settings.isPushFeatureEnabled(1)) {
                items.add(getContext().getResources().getString(R.string.haf_pushdialog_delete_connection_alert));
                itemIDs.add(R.string.haf_pushdialog_delete_connection_alert);
            }
            if (settings.isPushFeatureEnabled(1) && !settings.hidesIndividualAlertSettings()) {
                items.add(getContext().getResources().getString(R.string.haf_pushdialog_individual_alert_settings));
                itemIDs.add(R.string.haf_pushdialog_individual_alert_settings);
            }
            if (settings.isCommuterAlertEnabled()) {
                items.add(getContext().getResources().getString(R.string.haf_pushdialog_set_commuter_alert));
                itemIDs.add(R.string.haf_pushdialog_set_commuter_alert);
            }
            // The message count is appended in brackets, for example "... [3]".
            if (settings.isPushFeatureEnabled(1) && !settings.hidesPushMessages()) {
                PushSubscription subscription = PushStorage.loadEntry(getContext(), pushId);
                items.add(getContext().getResources().getString(R.string.haf_pushdialog_show_messages) + " ["
                        + subscription.getMessageCount() + "]");
                itemIDs.add(R.string.haf_pushdialog_show_messages);
            }
        }

        // The reminder entry toggles between delete and set depending on whether a local reminder
        // exists.
        if (settings.isRemindersEnabled()) {
            boolean isSubscribed = ReminderManager.getInstance(getContext()).hasReminder(connection);
            if (isSubscribed) {
                items.add(getContext().getResources().getString(
                        R.string.haf_pushdialog_delete_reminders));
                itemIDs.add(R.string.haf_pushdialog_delete_reminders);
            } else {
                items.add(getContext().getResources().getString(
                        R.string.haf_pushdialog_set_change_reminder));
                itemIDs.add(R.string.haf_pushdialog_set_change_reminder);
            }
        }

        String[] listItems = new String[items.size()];
        items.copyInto(listItems);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // A dismiss listener is attached so this screen can react when the menu closes without a
        // choice.
        builder.setTitle(R.string.haf_pushdialog_title) //
                .setItems(listItems, new PushMenuClickListener(this, itemIDs)) //
                .setOnDismissListener(new PushMenuDismissListener(this));
        builder.create().show();
    }

    /**
     * Opens the reminder settings screen for the connection
     */
    final void showReminderDialog() {
        // Checks run in order: an expired last journey shows a toast, a disabled subscription
        // shows a dialog, and only otherwise do the push settings open.
        if (hasExpiredSection(connection)) {
            Toast.makeText(getContext(), getString(R.string.haf_navigation_reminder_expiration_message),
                    Toast.LENGTH_SHORT).show();
        } else if (subscriptionDisabled) {
            new AlertDialog.Builder(getContext()) //
                    .setTitle(R.string.haf_pushdialog_set_reminder) //
                    .setMessage(R.string.haf_connection_subscription_disabled) //
                    .setPositiveButton(R.string.haf_ok, new ReminderDisabledClickListener(this)) //
                    .show();
        } else {
            appContext.getActivity().showScreenWithMode(new PushSettingsScreen(appContext, this, connection, connectionKey), this, 7);
        }
    }

    /**
     * Deletes the local reminders of the connection
     */
    final void deleteReminder() {
        // Tracks the deletion, removes the local reminders and then refreshes the view so the
        // reminder state is redrawn.
        TrackingHelper.trackReminder(4, NotificationType.CONNECTION_REMINDER);
        ReminderManager.getInstance(getContext()).deleteReminder(connection);
        refreshConnection();
    }

    /**
     * Shows the user all messages that were pushed to him for the displayed connection
     */
    final void showMessages() {
        String pushId = PushStorage.findIdByChecksum(getContext(), connection);
        // Without a stored subscription there are no messages, so nothing opens.
        if (pushId != null) {
            appContext.getActivity().showScreenWithMode(new PushFilterTask(appContext, this, pushId), this, 7);
        }
    }

    /**
     * Opens the push subscription settings for the connection
     */
    final void setConnectionAlert() {
        // A disabled subscription only gets an explanation dialog and stops here.
        if (subscriptionDisabled) { // subscription of connection is disabled
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.haf_pushdialog_set_connection_alert) //
                    .setMessage(R.string.haf_connection_subscription_disabled) //
                    .setPositiveButton(R.string.haf_ok, new AlertDisabledClickListener(this))
                    .show();
            return;
        }
        PushSubscription subscription;

        boolean isNew = true;

        // Without a stored id a new subscription is created (isNew true); otherwise the stored one
        // is loaded for editing (isNew false).
        String id = PushStorage.findIdByChecksum(getContext(), connection);
        if (id == null) {
            subscription = SubscriptionFactory.createConnectionSubscription(getContext(),
                    connection, connectionKey, true);
            if (subscription == null) {
                PushUtils.showMissingDataError(getContext(), false);
                return;
            }
        }
        else {
            subscription = PushStorage.loadEntry(getContext(), id);
            isNew = false;
        }

        // subscriptionText may be null when showSubscriptionInfo found nothing to report.
        subscription.setPartDescription(subscriptionText);

        Screen pushSubscribeFragment = new PushSubscribeFragment(appContext, subscription, isNew,
                this, new SubscribeCallback(this));
        appContext.getActivity().showScreenWithMode(pushSubscribeFragment, this, 7);
    }

    /**
     * Shows an alert dialog with the option to register a push subscription
     */
    final void showPushAlertOptions() {
        // Three cases: disabled gives only an explanation, a subscription text asks for
        // confirmation first, and otherwise the push registration is sent at once.
        if (subscriptionDisabled) { // subscription of connection is disabled
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.haf_pushdialog_set_connection_alert) //
                    .setMessage(R.string.haf_connection_subscription_disabled) //
                    .setPositiveButton(R.string.haf_ok, new PushAlertDisabledClickListener(this))
                    .show();
        } else if (subscriptionText != null) { // there is a subscription text => ask for confirmation
            new AlertDialog.Builder(getContext()) //
                    .setTitle(R.string.haf_pushdialog_set_connection_alert) //
                    .setMessage(DisplayFormatter.formatSubscription(getContext(), subscriptionText)) //
                    .setPositiveButton(R.string.haf_ok, new PushAlertConfirmListener(this)) //
                    .setNegativeButton(R.string.haf_cancel, new PushAlertCancelListener(this)) //
                    .show();
        } else {
            sendPushNotification();
        }
    }

    /**
     * Shows an alert dialog with the option to send a notification
     */
    final void showAlertOptions() {
        // Same three cases as showPushAlertOptions, but the confirmed path sends an interval alert
        // instead of a push registration.
        if (subscriptionDisabled) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.haf_pushdialog_set_connection_alert) //
                    .setMessage(R.string.haf_connection_subscription_disabled) //
                    .setPositiveButton(R.string.haf_ok, new IntervalAlertDisabledClickListener(this))
                    .show();
        } else if (subscriptionText != null) { // there is a subscription text => ask for confirmation
            new AlertDialog.Builder(getContext()) //
                    .setTitle(R.string.haf_pushdialog_set_connection_alert) //
                    .setMessage(DisplayFormatter.formatSubscription(getContext(), subscriptionText)) //
                    .setPositiveButton(R.string.haf_ok, new IntervalAlertConfirmListener(this)) //
                    .setNegativeButton(R.string.haf_cancel, new IntervalAlertCancelListener(this)) //
                    .show();
        } else {
            sendAlertNotification();
        }
    }

    /**
     * Registers a push subscription for the connection async
     */
    final void sendPushNotification() {
        TalnolorConnection talnolorConnection = PushRegistry.createConnection(getContext());

        // The dialog's cancel listener receives the same push connection the update uses, and the
        // dialog itself is handed to the send callback.
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setOnCancelListener(new PushCancelListener(this, talnolorConnection));

        PushSubscription subscription = SubscriptionFactory.createConnectionSubscription(getContext(), connection, connectionKey, true);
        // A null subscription shows the missing-data error and sends nothing.
        if (subscription == null) {
            PushUtils.showMissingDataError(getContext(), false);
        } else {
            new PushUpdateTask(getContext(), talnolorConnection).update(subscription, new PushSendCallback(this, dialog, subscription));
        }
    }

    /**
     * Refreshes the existing push subscription of the connection
     */
    final void sendReminderAlert() {
        String id = PushStorage.findIdByChecksum(getContext(), connection);
        // Only a stored subscription can be refreshed; without one the method returns quietly.
        if (id == null) {
            return;
        }
        TalnolorConnection talnolorConnection = PushRegistry.createConnection(getContext());

        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setOnCancelListener(new RefreshCancelListener(this, talnolorConnection));

        // Refreshes just this one subscription by its id; the callback receives the progress
        // dialog.
        RefresherFactory.create(getContext(), talnolorConnection).refreshOne(id, new RefreshCallback(this, dialog));
    }

    /**
     * Sends a reminding notification.
     */
    final void sendAlertNotification() {
        // Unlike the other push paths, this builds an active subscription with false as the last
        // flag and opens the interval task as a screen.
        PushSubscription subscription = SubscriptionFactory.createActiveSubscription(appContext.getContext(), connection, connectionKey, false);
        if (subscription == null) {
            PushUtils.showMissingDataError(getContext(), false);
        } else {
            IntervalPushTask task = new IntervalPushTask(appContext, subscription, true, this, new IntervalPushCallback(this));
            appContext.getActivity().showScreenWithMode(task, this, 7);
        }
    }

}
