/*
 * Builds the history tabs of a tab host. Each add or build helper wraps a history list from
 * FavoriteManager or RelationHistoryManager in a HistoryFragment, then appends a TabDefinition
 * with an id, title and icon to a list the caller owns. The two setup methods call the superclass
 * setup, set showLabels, fill a list in the order the tab names give and pass it to
 * setTabDefinitions. The helpers read showLabels as the scrollable flag, so it must be set before
 * any tab is built. Some tabs are added only when an AppSettings flag is on.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.core.provider.HistoryProvider;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.history.RelationHistoryManager;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.TabDefinition;
import de.talnolor.ui.history.callback.ConnectionHistoryCallback;
import de.talnolor.ui.history.callback.ConnectionHistoryExtra;
import de.talnolor.ui.history.callback.LocationCallback;
import de.talnolor.ui.history.callback.LocationFilter;
import de.talnolor.ui.history.callback.LocationListener;
import de.talnolor.ui.history.callback.LocationMenuCallback;
import de.talnolor.ui.history.callback.RelationHistoryCallback;
import de.talnolor.ui.history.callback.StationTableHistoryCallback;
import de.talnolor.ui.history.callback.StoredConnectionCallback;
import de.talnolor.ui.history.fragment.HistoryFragment;
import de.talnolor.ui.history.fragment.HistoryFragmentBuilder;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickInputPanel extends TabHostView {
    protected HistoryProvider historyProvider;
    /**
     * Passed to each fragment builder's setScrollable. Each setup method sets it before building
     * tabs.
     */
    protected boolean showLabels;

    public QuickInputPanel(Context context) {
        super(context);
        configureFocus();
    }

    public QuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureFocus();
    }

    private void configureFocus() {
        // Keeps the panel from taking focus on touch.
        setFocusableInTouchMode(false);
    }

    protected ItemType getHistoryTabStyle() {
        // Missing or unknown values fall back to TEXT; the String switch is case-sensitive, so
        // "ICON" gives ICON but "icon" gives TEXT.
        String style = AppSettings.getInstance().getString("HISTORY_TAB_STYLE", "TEXT");
        switch (style) {
            case "ICON":
                return ItemType.ICON;
            case "CUSTOM":
                return ItemType.CUSTOM;
            default:
                return ItemType.TEXT;
        }
    }

    protected void addConnectionsTab(AppContext appContext, List<TabDefinition> tabs,
                                     boolean showDeleteAction, boolean showTakeMeThereListener) {
        // Uses showLabels as the scrollable flag and a ConnectionHistoryCallback for clicks.
        buildConnectionsTab(appContext, tabs, showDeleteAction, showTakeMeThereListener, showLabels, new ConnectionHistoryCallback(appContext));
    }

    /**
     * Static so that setupForWidgetCreation can pass its own click callback. The fixedTabWidth
     * argument goes to setScrollable, and the take-me-there listener is attached only when
     * requested.
     */
    private static void buildConnectionsTab(AppContext appContext, List<TabDefinition> tabs,
                                            boolean showDeleteAction, boolean showTakeMeThereListener,
                                            boolean fixedTabWidth, HistoryCallback callback) {
        HistoryFragmentBuilder builder = new HistoryFragmentBuilder(appContext, FavoriteManager.getConnectionHistory())
                .setShowDeleteAction(showDeleteAction)
                .setScrollable(fixedTabWidth)
                .setEmptyTextRes(R.string.haf_history_connections_hint)
                .setItemClickListener(callback);
        if (showTakeMeThereListener) {
            builder.setTakeMeThereListener(new ConnectionHistoryExtra(appContext));
        }
        tabs.add(new TabDefinition("cr", R.string.haf_history_title_connections, R.drawable.haf_ic_connection, builder.build()));
    }

    protected void addRelationsTab(AppContext appContext, List<TabDefinition> tabs, boolean showDeleteAction) {
        // A titleId of -1 selects the default relations title and the id "cro".
        addRelationsTab(appContext, tabs, showDeleteAction, -1, new RelationHistoryCallback(appContext));
    }

    protected void addRelationsTab(AppContext appContext, List<TabDefinition> tabs, boolean showDeleteAction, int titleId, HistoryCallback clickListener) {
        HistoryFragmentBuilder builder = new HistoryFragmentBuilder(appContext, RelationHistoryManager.getConnectionRelations())
                .setShowDeleteAction(showDeleteAction)
                .setScrollable(showLabels)
                .setEmptyTextRes(R.string.haf_history_relations_hint)
                .setItemClickListener(clickListener);
        if (titleId == -1) {
            tabs.add(new TabDefinition("cro", R.string.haf_history_title_relations, R.drawable.haf_ic_offline_conn, builder.build()));
        } else {
            // A custom title makes the id "cro" followed by the resolved title text. This gives
            // distinct ids to the planner and timetable relation tabs built in the offline widget
            // setup.
            String id = "cro" + appContext.getContext().getResources().getString(titleId);
            tabs.add(new TabDefinition(id, titleId, R.drawable.haf_ic_offline_conn, builder.build()));
        }
    }

    protected void addStationRelationsTab(AppContext appContext, List<TabDefinition> tabs, boolean showDeleteAction) {
        addStationRelationsTab(appContext, tabs, showDeleteAction, -1, new RelationHistoryCallback(appContext));
    }

    protected void addStationRelationsTab(AppContext appContext, List<TabDefinition> tabs, boolean showDeleteAction, int titleId, HistoryCallback clickListener) {
        // Same as addRelationsTab, but over station-table relations and with the offline station
        // icon.
        HistoryFragmentBuilder builder = new HistoryFragmentBuilder(appContext, RelationHistoryManager.getStationTableRelations())
                .setShowDeleteAction(showDeleteAction)
                .setScrollable(showLabels)
                .setEmptyTextRes(R.string.haf_history_relations_hint)
                .setItemClickListener(clickListener);
        if (titleId == -1) {
            tabs.add(new TabDefinition("cro", R.string.haf_history_title_relations, R.drawable.haf_ic_offline_station, builder.build()));
        } else {
            String id = "cro" + appContext.getContext().getResources().getString(titleId);
            tabs.add(new TabDefinition(id, titleId, R.drawable.haf_ic_offline_station, builder.build()));
        }
    }

    protected void addStationTablesTab(AppContext appContext, List<TabDefinition> tabs, boolean showDeleteAction) {
        buildStationTablesTab(appContext, tabs, showDeleteAction, showLabels, new StationTableHistoryCallback(appContext));
    }

    private static void buildStationTablesTab(AppContext appContext, List<TabDefinition> tabs,
                                              boolean showDeleteAction, boolean fixedTabWidth, HistoryCallback callback) {
        // While this setting is off, no tab is added and the list is left unchanged.
        if (AppSettings.getInstance().getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
            HistoryFragmentBuilder builder = new HistoryFragmentBuilder(appContext, FavoriteManager.getStationTableHistory())
                    .setShowDeleteAction(showDeleteAction)
                    .setScrollable(fixedTabWidth)
                    .setItemClickListener(callback);
            tabs.add(new TabDefinition("str", R.string.haf_history_title_stationtables, R.drawable.haf_menu_timetable_inactive, builder.build()));
        }
    }

    protected void addLocationsTab(AppContext appContext, List<TabDefinition> tabs,
                                   boolean showDeleteAction, LocationFilter callback, LocationListener takeMeThereCallback) {
        // The click filter and the take-me-there listener can be the same object, as in
        // setupForStandaloneView.
        HistoryFragment fragment = new HistoryFragmentBuilder(appContext, FavoriteManager.getLocationHistory())
                .setShowDeleteAction(showDeleteAction)
                .setScrollable(showLabels)
                .setItemClickListener(callback)
                .setEmptyTextRes(R.string.haf_history_locations_hint)
                .setTakeMeThereListener(takeMeThereCallback)
                .build();
        tabs.add(new TabDefinition("loc", R.string.haf_history_title_locations, R.drawable.haf_ic_spot, fragment));
    }

    /**
     * Returns the built fragment so callers can keep it; setupForWidgetCreation ignores the
     * result.
     */
    protected HistoryFragment addStationsTab(AppContext appContext, List<TabDefinition> tabs,
                                             boolean showDeleteAction, LocationFilter callback) {
        HistoryFragment fragment = new HistoryFragmentBuilder(appContext, FavoriteManager.getStationHistory())
                .setShowDeleteAction(showDeleteAction)
                .setScrollable(showLabels)
                .setItemClickListener(callback)
                .setEmptyTextRes(R.string.haf_history_stations_hint)
                .build();
        tabs.add(new TabDefinition("st", R.string.haf_history_title_stations, R.drawable.haf_ic_spot, fragment));
        return fragment;
    }

    protected void addStoredConnectionsTab(AppContext appContext, List<TabDefinition> tabs) {
        // This tab exists only when ENABLE_STORED_CONNECTIONS is on.
        if (AppSettings.getInstance().getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            HistoryFragment fragment = new HistoryFragmentBuilder(appContext, FavoriteManager.getStoredConnections())
                    .setScrollable(showLabels)
                    .setItemClickListener(new StoredConnectionCallback(appContext))
                    .build();
            // Periodic refreshing is started with the argument 2000 before the fragment is handed
            // to the tab list.
            fragment.startAutoRefresh(2000);
            tabs.add(new TabDefinition("st", R.string.haf_history_title_conndetails, R.drawable.haf_ic_journey, fragment));
        }
    }

    protected BasicMapScreen addMapTab(AppContext appContext, List<TabDefinition> tabs) {
        BasicMapScreen mapScreen = null;
        // While AndroidUtils.testOverride is set, no map screen or tab is created and the method
        // returns null.
        if (!AndroidUtils.testOverride) {
            mapScreen = new BasicMapScreen("picker", appContext, null);
            // Picks on the map are routed back to this panel through MapPickerListener.
            mapScreen.setPickListener(new MapPickerListener(this));
            mapScreen.setControlsEnabled(false);

            tabs.add(new TabDefinition("map", R.string.haf_title_stationlist_map, R.drawable.haf_ic_map, mapScreen));
        }
        return mapScreen;
    }

    public void setupForStandaloneView(AppContext appContext, FragmentManager fragmentManager) {
        // Set before setup and before any tab is built, so every standalone tab is built with
        // scrollable off.
        showLabels = false;
        super.setup(appContext, getHistoryTabStyle(), fragmentManager);
        List<TabDefinition> tabs = new ArrayList<>();
        // Tab order follows the STANDALONE_HISTORY_TABS setting. Unknown names are skipped, and
        // tabs that depend on a setting may add nothing.
        for (String tab : AppSettings.getInstance().getStringArray("STANDALONE_HISTORY_TABS", "")) {
            switch (tab) {
                case "LOCATION":
                    // One callback object serves as both click filter and take-me-there listener;
                    // with HISTORY_SHOW_LOCATION_MENU on, it is the menu variant.
                    LocationCallback featLoc = AppSettings.getInstance().getBoolean("HISTORY_SHOW_LOCATION_MENU", false) ?
                            new LocationMenuCallback(appContext) :
                            new LocationCallback(appContext);
                    addLocationsTab(appContext, tabs, false, featLoc, featLoc);
                    break;
                case "CONNECTION":
                    addConnectionsTab(appContext, tabs, false, true);
                    break;
                case "STATIONTABLE":
                    addStationTablesTab(appContext, tabs, false);
                    break;
                case "STORED_CONNECTION":
                    addStoredConnectionsTab(appContext, tabs);
                    break;
            }
        }
        // Installs the collected tabs, which can be an empty list if no name matched.
        setTabDefinitions(tabs);
    }

    public void setupForWidgetCreation(AppContext appContext, FragmentManager fragmentManager,
                                       LocationFilter callback, String[] tabs) {
        super.setup(appContext, getHistoryTabStyle(), fragmentManager);
        List<TabDefinition> tabList = new ArrayList<>(1);
        // Set after setup but before any tab is built: labels and scrollable tabs are on only when
        // the screen is not wide.
        showLabels = !ConnectionContext.isWideScreen(appContext.getContext().getResources());

        // Online mode builds history tabs that use the caller's callback for clicks. Offline mode
        // builds relation tabs titled after the planner and timetable screens.
        if (AppSettings.getInstance().isOnlineEnabled()) {
            for (String tab : tabs) {
                switch (tab) {
                    case "CONNECTION":
                        buildConnectionsTab(appContext, tabList, false, false, showLabels, callback);
                        break;
                    case "STATIONTABLE":
                        // Shows station table favorites when they are enabled, and the station
                        // history tab otherwise.
                        if (AppSettings.getInstance().getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
                            buildStationTablesTab(appContext, tabList, false, showLabels, callback);
                        } else {
                            addStationsTab(appContext, tabList, false, callback);
                        }
                        break;
                }
            }
        } else {
            for (String tab : tabs) {
                switch (tab) {
                    case "CONNECTION":
                        // An offline connection entry becomes a relations tab whose title and id
                        // come from the planner title string.
                        addRelationsTab(appContext, tabList, false, R.string.haf_nav_title_planner, callback);
                        break;
                    case "STATIONTABLE":
                        addStationRelationsTab(appContext, tabList, false, R.string.haf_nav_title_timetable, callback);
                        break;
                }
            }
        }

        setTabDefinitions(tabList);
    }
}
