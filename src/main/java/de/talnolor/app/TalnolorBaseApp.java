/*
 * Base activity that keeps named stacks of screens, decides which screen is visible and routes the
 * app's entry points to those stacks. Intent actions, notification taps and the home button mostly
 * end in showScreen, pushScreen or switchStack. These change the stacks while holding the stacks
 * map's monitor, then post a ScreenUpdateTask to the main handler, which swaps fragments on phones
 * or hands the stack to the TabletContentManager when AndroidUtils.testOverride is set. Start-up
 * is split: onCreate reads settings and picks the current stack, onStart launches a
 * BackgroundWorker thread that ends with DataLoadTask, and only then is the intent handled or the
 * current stack shown. The first setContentLayout call installs the drawer layout, toolbar and
 * navigation banner that later layouts are placed into. Work that starts off the UI thread reaches
 * it through small Runnable classes, several of which block the caller for up to four seconds.
 */
package de.talnolor.app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.talnolor.android.InterAppLinkParser;
import de.talnolor.android.arriva.R;
import de.talnolor.app.menu.TalnolorMenuProvider;
import de.talnolor.app.menu.NavigationDrawerDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.permission.PermissionRequestRegistry;
import de.talnolor.app.permission.PermissionResultListener;
import de.talnolor.app.tablet.TabletContentFactory;
import de.talnolor.app.tablet.TabletContentManager;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.request.SearchRequest;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestBuilder;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.emergencycontact.overview.EmergencyContactsScreen;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import de.talnolor.home.screen.ConnectionView2;
import de.talnolor.location.DataStore;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.main.ActionCallback;
import de.talnolor.main.AppInitializer;
import de.talnolor.main.TalnolorApp;
import de.talnolor.main.LocationStore;
import de.talnolor.main.NavigationMenu;
import de.talnolor.main.OntimeScreen;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.NetworkOverviewScreen;
import de.talnolor.nav.ClosableScreen;
import de.talnolor.nav.DialogScreen;
import de.talnolor.nav.DualPaneScreen;
import de.talnolor.nav.Screen;
import de.talnolor.nav.TabContainer;
import de.talnolor.nav.WebPage;
import de.talnolor.navigation.NavigationService;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.navigation.view.NavigationBannerView;
import de.talnolor.notice.StartupNotifier;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.planner.ConnectionWrapper;
import de.talnolor.planner.kidsapp.onboarding.OnboardingFragment;
import de.talnolor.planner.kidsapp.onboarding.OnboardingHelper;
import de.talnolor.planner.request.waehlscheibe.DialRequestFragment;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.push.TalnolorRequestParams;
import de.talnolor.startup.CoreStartup;
import de.talnolor.startup.DataStartupTasks;
import de.talnolor.ticketing.favorites.TicketCreator;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;
import de.talnolor.trainsearch.ui.TrainSearchScreen;
import de.talnolor.ui.events.EventsScreen;
import de.talnolor.ui.history.callback.LocationFilter;
import de.talnolor.ui.history.callback.StoredConnectionCallback;
import de.talnolor.ui.history.fragment.HistoryFragment;
import de.talnolor.ui.history.fragment.HistoryFragmentBuilder;
import de.talnolor.ui.history.quickinput.HistoryQuickInputFragment;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.login.LoginScreen;
import de.talnolor.ui.news.screen.NewsDetailScreen;
import de.talnolor.ui.news.screen.NewsOverviewScreen;
import de.talnolor.ui.notification.push.PushCenterLoadTask;
import de.talnolor.ui.notification.push.PushFilterTask;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.ui.planner.connectiondetails.ConnectionOptionsFragment;
import de.talnolor.ui.screens.JourneysScreen;
import de.talnolor.ui.screens.MyTrainScreen;
import de.talnolor.ui.screens.SettingsScreen;
import de.talnolor.ui.stationtable.request.StationTableRequestFragment;
import de.talnolor.ui.takemethere.edit.EditTakeMeThereScreen;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ProfilePresetManager;
import de.talnolor.utils.RequestParamHelper;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.userdata.UserDataHelper;
import de.talnolor.widget.WidgetConfigScreen;
import de.talnolor.widget.WidgetUpdateManager;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Hauptklasse fuer die Anwendung
 * </p>
 * <p>
 * Verwaltet die Screen-Stacks
 * </p>
 */
public abstract class TalnolorBaseApp extends AppCompatActivity implements AppContext, PermissionRequestRegistry {

    /**
     * Bottom navigation menu from TalnolorApplication, set up once by setupNavigationMenu; when it
     * is a TalnolorMenuProvider, its tags and titles are appended after the intent provider's
     * entries in the drawer.
     */
    NavigationMenuProvider appMenuProvider;
    /**
     * Created in onCreate only when AndroidUtils.testOverride is true, and the uses below sit
     * behind that flag, so it stays null otherwise.
     */
    TabletContentManager tabletManager;
    /**
     * True when the "firststart" store holds no version yet; FinalStartupTask writes that version,
     * so this stays true until a start has run that task.
     */
    protected boolean firstStart = false;
    /**
     * Created lazily in setupActionBar when USE_NAVIGATION_DRAWER is on; it is null before the
     * first layout or when the setting is off, which is why the handlers check it.
     */
    NavigationDrawerDelegate drawerMenu;
    /**
     * navigateRequested is set together with navigateTag by the NAVIGATE action;
     * menuProviderFromIntent records that a drawer provider came from the intent or the
     * application, so setupActionBar does not create another.
     */
    private boolean navigateRequested = false, menuProviderFromIntent;

    /**
     * Maps an intent action to its handler; handleIntent asks this map before any built-in action,
     * and registering a second handler for the same action replaces the first.
     */
    private Map<String, IntentHandler> intentHandlers = new HashMap<>();
    /**
     * Listeners whose onResume is called at the start of onResume, before the superclass runs.
     */
    private List<BaseLifecycleAction> lifecycleListeners = new ArrayList<>();

    /**
     * Permission listeners; results are delivered to a copy of this list through the main handler,
     * and removals are posted there too, so a listener can unregister while it is being notified.
     */
    List<PermissionResultListener> appListeners = new ArrayList<>();
    /**
     * Set to false by the widget configuration intent or by setHomeAsUpEnabled; setupActionBar
     * then hides the up arrow and locks the drawer.
     */
    boolean homeAsUpEnabled = true;
    private boolean pendingFlag = false;

    /**
     * Written by the BackgroundWorker thread and read on the UI thread in onStart and onNewIntent,
     * hence atomic; cleared again in onDestroy.
     */
    AtomicBoolean dataLoaded = new AtomicBoolean(false);

    /**
     * True between onResume and onPause.
     */
    private boolean resumed = false;
    /**
     * Set by BackgroundWorker; together with dataLoaded it keeps onStart from launching a second
     * start-up worker.
     */
    boolean initialized = false;
    /**
     * Stack name to screens, index 0 being the root and the top being the visible screen;
     * showScreen, pushScreen and switchStack change it while holding this map's monitor.
     */
    final HashMap<String, Stack<Screen>> stacks = new HashMap<>();

    /**
     * Read by DataLoadTask: when false and the intent showed nothing, the current stack is not
     * shown.
     */
    private boolean restoreEnabled = true;
    /**
     * Cached result of getMainStack; once resolved it is not read from the settings again unless
     * setMainStack replaces it.
     */
    private String mainStackName;
    /**
     * Map screen reused for the livemap stack when testOverride is set, so returning to livemap
     * does not build a new map.
     */
    private BasicMapScreen liveMapScreen;
    /**
     * Drawer menu provider taken from the intent extra or from TalnolorApplication; otherwise
     * setupActionBar creates one.
     */
    private NavigationMenuProvider intentMenuProvider;


    /**
     * Tag from the NAVIGATE intent action, stored together with navigateRequested.
     */
    private String navigateTag;
    private String sBerlinUrl;
    /**
     * Last orientation seen; onConfigurationChanged compares the new configuration against it to
     * detect a rotation.
     */
    private int orientation;
    private boolean finishing = false;
    /**
     * The screen last shown. It is set by ScreenUpdateTask on the UI thread, not at the moment a
     * screen is pushed, so it can lag behind the stacks.
     */
    Screen currentScreen = null;
    /**
     * pendingDialog counts as the top screen. It is cleared on every stack change, by back
     * handling and when it closes.
     */
    Screen pendingScreen, pendingDialog;
    /**
     * Used by postScreenUpdate to avoid posting the same screen twice while the layout is still
     * valid.
     */
    private Screen lastShownScreen = null;

    // Layout
    public ViewGroup contentContainer = null;

    /**
     * Result of the last pushScreen call: 1 when nothing was popped, 2 when an existing screen was
     * brought back to the top, and 4 when the stack was cut or cleared.
     */
    private int stackChangeResult;

    /**
     * Name of the stack on screen; onCreate sets it to getMainStack, and showScreen and
     * switchStack change it under the stacks lock.
     */
    String currentStack;

    /**
     * Stack change listeners, such as the drawer; they are notified on the UI thread through
     * StackChangedTask.
     */
    List<MenuListener> stackListeners = new LinkedList<>();

    /**
     * When false, onBackPressed ignores the back key.
     */
    private boolean backPressEnabled = true;
    private boolean initFlag = false;
    /**
     * Set by the first back press in the "back" quit mode and cleared by BackPressTimer after two
     * seconds; a second press while it is set ends the app.
     */
    boolean backPressArmed = false;
    /**
     * Toast shown after the first back press; it is cancelled before the next press is handled.
     */
    Toast exitToast = null;
    /**
     * Provider from LocationProviderFactory; onStart registers with it, and onStop unregisters
     * using the token it returned.
     */
    private DataStore lifecycleTracker;
    /**
     * Non-null only while bound to NavigationService, between onStart and onStop.
     */
    private NavigationServiceConnection navigationServiceConnection;
    /**
     * Navigation manager of the bound service; NavigationServiceConnection sets and clears it.
     */
    AbstractNavigationManager navigationState;
    /**
     * Created on the first registration; a Vector, so its adds and removes are synchronized.
     */
    private Vector<ActivityResultCallback> activityResultListeners;
    /**
     * Token from lifecycleTracker.register in onStart, handed back in onStop.
     */
    private int lifecycleToken;
    /**
     * Decides whether createStartupTasks adds MapStartupTask or MapStartupTaskAlt; it becomes true
     * after the first call on this instance.
     */
    private boolean mapInitialized = false;
    boolean startDone = false;
    /**
     * Exposed through isRestoring and setRestoring.
     */
    protected boolean restored = false;
    /**
     * Map screen shown beside the stack panes; the tablet menu code uses it, and showScreen falls
     * back to it as the top screen.
     */
    BasicMapScreen mapScreen;
    /**
     * Found in the drawer layout by the first setContentLayout call; null before that.
     */
    NavigationBannerView navigationBanner;
    /**
     * Handler on the main looper; screen updates and permission callbacks are posted to it, so
     * they run after the UI work already in progress.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * False until setContentLayout inflates a layout, and false again after a rotation, which
     * makes the next shown screen re-inflate its layout even when it is the same screen.
     */
    public boolean layoutReady = false;
    /**
     * Keeps BackgroundWorker from running its UI start steps twice on the same instance.
     */
    private boolean startupDone = false;

    /**
     * The quit dialog and the back-press quit path end the app through this.
     */
    public void finishApp() {
        finish();
    }

    public Screen getCurrentScreen() {
        return this.currentScreen;
    }

    // // AppContext-Interface // //

    @Override
    public Context getContext() {
        return this;
    }

    private boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    public void runOnUiThreadAndWait(Runnable runnable) {
        // On the UI thread the runnable runs inline. Posting it and then waiting here would block
        // the very thread that must run it until the four-second timeout.
        if (isMainThread()) {
            runnable.run();
            return;
        }
        // fuehrt das uebergebene Runnable im UI-Thread aus und wartet hoechstens 4 Sekunden
        final UiThreadWaiter waiter = new UiThreadWaiter(this, runnable);
        // The monitor is taken before posting, and UiThreadWaiter must take the same monitor to
        // notify. So its notify cannot happen before wait releases the monitor, and no wake-up is
        // lost.
        synchronized (waiter) {
            runOnUiThread(waiter);
            try {
                // Returns after the notify or after 4000 ms, whichever comes first; on timeout the
                // runnable may still run later, and the caller cannot tell which case happened. An
                // interrupt just ends the wait early.
                waiter.wait(4000);
            } catch (InterruptedException intExc) {
                //nothing
            }
        }
    }

    @Override
    public void addActivityResultListener(ActivityResultCallback callback) {
        // The list is created lazily, so onActivityResult and removeActivityResultListener check
        // for null.
        if (activityResultListeners == null) {
            activityResultListeners = new Vector<ActivityResultCallback>();
        }
        // Duplicates are allowed; a callback added twice is called twice for each result.
        activityResultListeners.add(callback);
    }

    @Override
    public void removeActivityResultListener(ActivityResultCallback callback) {
        if (activityResultListeners != null) {
            // Removes one occurrence only, so a callback that was added twice stays registered
            // once.
            activityResultListeners.remove(callback);
        }
    }

    public void registerIntentHandler(IntentHandler handler, String action) {
        intentHandlers.put(action, handler);
    }

    public void unregisterIntentHandler(String action) {
        intentHandlers.remove(action);
    }

    /**
     * Turns a maps query value into a Location. Accepted forms are "lat,lng", optionally followed
     * by a name in parentheses, or any other non-blank text, which becomes a Location by name with
     * '+' read as a space. Null or blank input gives null, and so does a coordinate match whose
     * numbers do not parse.
     */
    private Location parseLocation(String locationString, String backupStationName) {
        // Optional trailing part " (name)"; in the full pattern its outer group is 12, and the
        // name inside the parentheses is group 13.
        String pattern = "(\\s*" + Pattern.quote("(") + "(.*)" + Pattern.quote(")") + ")?";
        // Groups 1 and 7 are latitude and longitude (optional sign, digits, optional point and
        // decimals); groups 2 to 6 and 8 to 11 are their sub-parts and the comma separator.
        // Example: "52.5, 13.25 (Main+Square)" yields group 1 "52.5", group 7 "13.25" and group 13
        // "Main+Square".
        Pattern googleCoordinates = Pattern.compile("((-)?(\\d)+(\\.)?(\\d)*)(\\s*,\\s*)((-)?(\\d)+(\\.)?(\\d)*)" + pattern);

        float lat, lng;
        if (locationString != null) {
            // find is used, not matches, so the coordinates may sit anywhere in the text and
            // anything before them is ignored.
            Matcher m = googleCoordinates.matcher(locationString);
            if (m.find() && m.group(1) != null && m.group(7) != null) {
                int mcoordy;
                int mcoordx;
                Location staParsed;
                try {
                    lat = Float.valueOf(m.group(1));
                    lng = Float.valueOf(m.group(7));

                    // Degrees are scaled to millionths and truncated toward zero: 52.5 gives
                    // 52500000, 13.25 gives 13250000, and -0.5 gives -500000.
                    mcoordy = (int) (lat * 1E6);
                    mcoordx = (int) (lng * 1E6);
                    String staName;
                    DateTime date = new DateTime();
                    // A name in parentheses is first looked up among the stored locations. A
                    // stored match is returned unless its type is 3; in that case a new coordinate
                    // location is built.
                    if ((m.group(13) != null) && (m.group(13).trim().length() > 0)) {
                        String groupLocationName = m.group(13).replace('+', ' ');
                        //Kandidat
                        Location candidate = LocationStore.findLocation(groupLocationName);
                        if ((candidate != null) && (candidate.getType() != 3)) {
                            return candidate;
                        }
                        // The new name joins the parenthesised name, the backup name and the
                        // current date and time. Calls at different minutes therefore produce
                        // different names.
                        staName = groupLocationName + backupStationName + " " + DisplayFormatter.formatDate(getContext(), date) + " " + DisplayFormatter.formatTimeNoSeconds(getContext(), date);
                    } else {
                        staName = backupStationName + " " + DisplayFormatter.formatDate(getContext(), date) + " " + DisplayFormatter.formatTimeNoSeconds(getContext(), date);
                    }
                    // Representation string built from the name, the scaled x (longitude) and the
                    // scaled y (latitude).
                    String staRepresentation = String.format("A=2@O=%s@X=%d@Y=%d", staName, mcoordx, mcoordy);
                    staParsed = new Location(staName, staRepresentation);
                } catch (NumberFormatException nfe) {
                    return null;
                }
                try {
                    staParsed.setX(mcoordx);
                    staParsed.setY(mcoordy);
                    staParsed.setType(2);
                    staParsed.setValid(true);
                    staParsed.setSelected(true);

                    // The parsed location is stored in LocationStore before it is returned.
                    LocationStore.saveLocation(staParsed);
                } catch (NumberFormatException nfe) {
                }
                return staParsed;
            }
            // Text without coordinates becomes a location by name only, with no coordinates and no
            // type set.
            if (locationString.trim().length() > 0) {
                String staName = locationString.replace('+', ' ');
                return new Location(staName);
            }
        }
        return null;
    }

    /**
     * Builds a connection screen from a maps link's saddr and daddr parameters. A missing or
     * unparsable start becomes an empty Location of type 98, and a missing target falls back to
     * the q parameter. Returns null when no target results, so the caller can try the geo form
     * instead.
     */
    private Screen createScreenFromIntent(Intent intent) {
        // Called only from handleIntent's branch for non-null intent data, so the Uri is not
        // checked.
        Uri mapUri = intent.getData();
        String from = mapUri.getQueryParameter("saddr");
        String to = mapUri.getQueryParameter("daddr");


        Location start = parseLocation(from, getString(R.string.haf_nav_start));
        if (start == null) {
            start = new Location();
            start.setType(98);

        }
        Location target = parseLocation(to, getString(R.string.haf_nav_target));

        if (target == null) {
            String query = mapUri.getQueryParameter("q");
            if (query != null) {
                target = parseLocation(query, getString(R.string.haf_nav_target));
            }
        }
        if (target != null) {
            // restore is false, so the connection screen is shown only if the connection stack is
            // already current; handleIntent then shows it in that stack explicitly.
            return openConnection(new ConnectionRequest(start, target, new DateTime()), false);
        }
        return null;

    }

    /**
     * Reads the part after "geo:" of a geo URI. "lat,lng?q=text" gives a target named by the text,
     * without the coordinates, while "lat,lng" or "lat,lng?z=zoom" gives a coordinate target of
     * type 3 named after the current date and time. The start is an empty Location of type 98;
     * null is returned when nothing parses.
     */
    private Screen createScreenFromGeoUri(String geoString) {
        /*
         * Uri-Schema:
         * geo:latitude,longitude?q=query
         * geo:latitude,longitude?z=zoom
         */

        Matcher m = null;
        // Newlines become spaces, because '.' in the pattern does not match line ends and the q
        // text would otherwise stop at the first line break.
        geoString = geoString.replace('\n', ' ');
        // Group 13 is the parameter letter (q or z) and group 14 is its value. Example:
        // "52.5,13.25?q=Main+Square" gives group 13 "q" and group 14 "Main+Square", which becomes
        // "Main Square".
        String geoPattern = "((-)?(\\d)+(\\.)?(\\d)*)" + "(\\s*,\\s*)" + "((-)?(\\d)+(\\.)?(\\d)*)" + "(\\?([qz])=(.*))?";

        Pattern geoCoordinates = Pattern.compile(geoPattern);
        m = geoCoordinates.matcher(geoString);
        float lat, lng;
        Location target = null;
        if (m.find()) {
            if (m.group(1) != null && m.group(7) != null) {
                try {
                    lat = Float.valueOf(m.group(1));
                    lng = Float.valueOf(m.group(7));

                    // Scaled as in parseLocation: 52.5 becomes 52500000.
                    int mcoordy = (int) (lat * 1E6);
                    int mcoordx = (int) (lng * 1E6);

                    // With q the target is found by its text, and the coordinates are not stored
                    // in it; z, or no parameter at all, gives a coordinate target.
                    if (m.group(13) != null && m.group(13).equals("q")) {
                        //Adresse angegeben!
                        if (m.group(14) != null) {
                            String address = m.group(14).replace('+', ' ');
                            target = new Location(address);

                        }

                    } else {
                        // Nur Koordinaten angegeben!
                        DateTime date = new DateTime();
                        String staName = getString(R.string.haf_nav_target) + " " + DisplayFormatter.formatDate(getContext(), date) + " " + DisplayFormatter.formatTimeNoSeconds(getContext(), date);

                        String staRepresentation = String.format("A=16@O=%s@X=%d@Y=%d", staName, mcoordx, mcoordy);
                        target = new Location(staName, staRepresentation);
                        target.setX(mcoordx);
                        target.setY(mcoordy);
                        target.setType(3);
                        target.setValid(true);

                    }


                } catch (NumberFormatException nfe) {
                }
            }

        }

        // setValid and setSelected are applied to both the text target and the coordinate target.
        if (target != null) {
            target.setValid(true);
            target.setSelected(true);
            Location start = new Location();
            start.setType(98);
            return openConnection(new ConnectionRequest(start, target, new DateTime()), false);
        }
        return null;
    }

    /**
     * Ueber Intent-Handler ausgefuehrte Aktionen abwickeln
     */
    public boolean handleIntent() {
        Intent intent = getIntent();

        boolean ret = true;
        // An intent without an action gives false.
        if (intent != null && intent.getAction() != null) {
            // A drawer menu provider passed in the intent, or else the one registered on the
            // application, replaces the default drawer menu that setupActionBar would create.
            NavigationMenuProvider externalMenu = (NavigationMenuProvider) intent.getParcelableExtra("de.talnolor.app.menu.drawer");
            if (externalMenu == null) {
                externalMenu = TalnolorApplication.getExternalMenuProvider();
            }

            if (externalMenu != null) {
                menuProviderFromIntent = true;
                intentMenuProvider = externalMenu;
            }

            String action = intent.getAction();
            Uri intentData = intent.getData();
            // A registered handler takes the intent, and the result stays true whatever the
            // handler does.
            if (intentHandlers.containsKey(action)) {
                intentHandlers.get(action).handleIntent(intent);
            } else if (action.equals("ACTION_SHOW_STACK")) {
                if (intent.hasExtra("EXTRA_STACK")) {
                    String stack = intent.getStringExtra("EXTRA_STACK");
                    // Switches unless EXTRA_DISABLE_STACK_RESET is set and the requested stack is
                    // already current and non-empty. Without that flag, asking for the current
                    // stack resets it to its root screen through switchStack.
                    if (!intent.getBooleanExtra("EXTRA_DISABLE_STACK_RESET", false) || !(stack.equals(getCurrentStack()) && stacks.get(stack) != null && !stacks.get(stack).empty())) {
                        switchStack(stack);
                    }
                } else if (AndroidUtils.isDebugBuild()) {
                    Log.e("TalnolorBaseApp", "Received showStack-Intent with missing stack-name! " + intent);
                }
            } else if (action.equals("de.talnolor.android.dbmtx.intent.action.QUIT")) {
                if (intent.getBooleanExtra("ExitApp", false)) {
                    // ExitApp ends the whole process; without it, only this activity finishes.
                    System.exit(0);
                } else {
                    finish();
                }

            } else if (intentData != null) {
                // Data URIs are tried in this order: the geo scheme, the maps web link host, the
                // conrec host of the custom navigator scheme, then the app's own inter-app scheme;
                // any other URI gives false.
                if (intentData.getScheme().equals("geo")) {
                    Screen next = createScreenFromGeoUri(intentData.getSchemeSpecificPart());
                    // The data is cleared before showing, so handling this intent again does not
                    // open the screen a second time.
                    intent.setData(null);
                    if (next != null) {
                        // Mode 12 clears the connection stack, so the new screen becomes its only
                        // entry.
                        showScreenInStack(next, null, "connection", 12);
                    } else {
                        ret = false;
                    }

                } else if (intentData.getHost().equals("maps.google.com")) {
                    // The saddr/daddr form is tried first; if it gives nothing, a non-empty q
                    // parameter is read as geo coordinates.
                    Screen next = createScreenFromIntent(intent);
                    if (next == null) {
                        String query = intentData.getQueryParameter("q");
                        if (query != null && !"".equals(query)) {
                            next = createScreenFromGeoUri(query);
                        }
                    }
                    intent.setData(null);
                    if (next != null) {
                        showScreenInStack(next, null, "connection", 12);
                    } else {
                        ret = false;
                    }


                } else if (intentData.getScheme().equals("dbnavigator") && intentData.getHost().equals("conrec")) {
                    ConnectionRequest lsearch;
                    try {
                        // The request travels encoded in a parameter. A missing parameter, or any
                        // failure to decode or parse it, drops the intent and returns false.
                        String vhat = RequestParamHelper.getVhParameter(intentData);
                        if (vhat == null) {
                            throw new Exception();
                        }
                        lsearch = ConnectionRequest.parse(TalnolorRequestParams.decode(vhat));
                        lsearch.setLiveSearch(true);
                    } catch (Exception e) {
                        setIntent(null);
                        return false;
                    }
                    ConnectionContext context = new ConnectionContext(this);
                    context.setRequest(lsearch);
                    // The screen is placed in the livesearch stack before the search starts, so
                    // the search runs on a screen that is already on a stack.
                    showScreenInStack(context, null, "livesearch", 12);
                    context.startSearch();
                    intent.setData(null);
                } else if (intentData.getScheme().equals(getResources().getString(R.string.haf_inter_app_scheme))) {
                    // InterAppLinkParser decides the result.
                    ret = InterAppLinkParser.handleUri(this, intentData);

                } else {
                    ret = false;
                }
            } else if ("de.talnolor.framework.TalnolorBaseApp.NAVIGATE".equals(action)) {
                // This action expects extras with a "tag" entry; a missing tag gives false.
                String tag = intent.getExtras().getString("tag");
                if (tag == null) {
                    ret = false;
                } else {
                    navigateTag = tag;
                    navigateRequested = true;
                }
            } else if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(action)) {
                // Konfiguration für Widgets
                int widgetId = 0;
                // Without extras the id stays 0, which equals
                // AppWidgetManager.INVALID_APPWIDGET_ID, so both cases end in finish below.
                if (intent.getExtras() != null) {
                    widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                }

                Intent rIntent = new Intent();
                rIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                // RESULT_CANCELED is set first, so leaving the configuration in any other way
                // reports cancellation to the widget host; WidgetConfigCallback later replaces it
                // with RESULT_OK.
                setResult(RESULT_CANCELED, rIntent);
                // Clearing the action keeps a later handleIntent from configuring the widget
                // again.
                intent.setAction(null);
                if (widgetId == 0) {
                    finish();
                } else {
                    // The configuration screen hides the up arrow and locks the drawer once
                    // setupActionBar runs.
                    homeAsUpEnabled = false;
                    showScreenInStack(new WidgetConfigScreen(this, new WidgetConfigCallback(this, widgetId, intent), getInitialTabs()), null, "favorites", 12);
                }
            } else if (action.startsWith("de.talnolor.notification.NotificationAction.")) {
                // Aktionen für Benachrichtigungen
                String sid = intent.getStringExtra("sid");
                // The action suffix selects the screen in handleNotificationAction; sid identifies
                // both the notification and the stored entry.
                ret = handleNotificationAction(action, sid);
            } else if ("de.talnolor.android.ACTION_SHOW_CONNECTION".equals(action)) {
                ret = openStack("connection");
            } else if ("de.talnolor.android.ACTION_SHOW_LIVESEARCH".equals(action)) {
                // The request is ConnectionContext's current one with the time set to now, unless
                // the intent carries serialized request parameters that parse; unparsable
                // parameters are ignored and the current request is kept.
                ConnectionContext context = new ConnectionContext(this);
                ConnectionRequest lreq = context.getRequest();
                lreq.setDateTime(new DateTime());
                if (intent.getByteArrayExtra("de.talnolor.android.EXTRA_REQUESTPARAMS") != null) {
                    try {
                        ConnectionRequest lreq2 = new ConnectionRequest(intent.getByteArrayExtra("de.talnolor.android.EXTRA_REQUESTPARAMS"));
                        lreq = lreq2;
                    } catch (Exception e) {
                        // ungueltige Parameter werden ignoriert
                    }
                }
                // Both cases are marked as live searches, but unlike the conrec link no search is
                // started here.
                lreq.setLiveSearch(true);
                context.setRequest(lreq);

                showScreenInStack(context, null, "livesearch", 12);

                intent.setData(null);
            } else if ("de.talnolor.android.ACTION_SHOW_FAVORITES".equals(action)) {
                ret = openStack("favorites");
            } else if ("de.talnolor.android.ACTION_SHOW_STATIONBOARD".equals(action)) {
                ret = openStack("departure");
            } else if ("de.talnolor.android.ACTION_SHOW_NEARBY".equals(action) || "de.talnolor.android.ACTION_SHOW_MOBILITYMAP".equals(action)) {
                ret = openStack("mobilitymap");
            } else if ("trafficnews".equals(action)) {
                ret = openStack("trafficnews");
            } else if ("de.talnolor.android.ACTION_SHOW_LIVEMAP".equals(action)) {
                ret = openStack("livemap");
            } else if ("de.talnolor.android.ACTION_SHOW_PUSH".equals(action)) {
                ret = openStack("push");
            } else if ("de.talnolor.android.ACTION_SHOW_NETWORKMAPS".equals(action)) {
                ret = openStack("networkmaps");
            } else if ("de.talnolor.android.ACTION_SHOW_ONTIME".equals(action)) {
                ret = openStack("ontime");
            } else if ("de.talnolor.android.ACTION_SHOW_SETTINGS".equals(action)) {
                ret = openStack("settings");
            } else if ("de.talnolor.android.ACTION_SHOW_EVENTS".equals(action)) {
                ret = openStack("events");
            } else if (action.equals("de.talnolor.android.action.SHOW_NAVIGATION")) {
                // The navigation map goes over the current stack's top screen; if that stack does
                // not exist yet, its root screen is built first.
                if (!stacks.containsKey(currentStack)) {
                    createStackScreen(currentStack);
                }

                Screen previous = getTopScreen(true);
                // A navigation map that is already on top is not stacked a second time.
                if (!(previous instanceof NavigateMapScreen)) {
                    Screen screen = new NavigateMapScreen(this, previous);
                    // Mode 7 keeps everything up to the previous top and puts the map above it, so
                    // back returns to that screen.
                    showScreenInStack(screen, previous, currentStack, 7);
                }
            } else {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Source 2 carries a connection request and 1 a station table request; any
                    // other value only clears the extras.
                    int source = extras.getInt("de.talnolor.android.source");

                    String content = extras.getString("de.talnolor.android.requestdata");
                    if (content != null) {
                        // The parse result is cast according to the source, so the source must
                        // match the kind of request serialized.
                        SearchRequest request = SearchRequest.parse(content);
                        // The time is cleared unless "de.talnolor.android.time" is explicitly false.
                        if (intent.getBooleanExtra("de.talnolor.android.time", true)) {
                            request.setDateTime((DateTime) null);
                        }
                        // For connections this flag starts the search. For station tables it is
                        // the enforceSwitch flag, which places the table and sends the request.
                        boolean subscribe = intent.getBooleanExtra("de.talnolor.android.search", false);

                        if (source == 2) {
                            if (AndroidUtils.testOverride) {
                                tabletManager.setPageLimit(2);
                            }
                            // restore is true, so the connection screen is shown and its stack
                            // made current even when another stack is on screen.
                            openConnection((ConnectionRequest) request, true, null, subscribe, false);
                        } else if (source == 1) {
                            if (AndroidUtils.testOverride) {
                                tabletManager.setPageLimit(2);
                            }
                            showStationTable((JourneyRequest) request, subscribe);
                        }

                        // The extras are removed, so handling the same intent again falls through
                        // to the later checks instead of repeating the search.
                        intent.removeExtra("de.talnolor.android.source");
                        intent.removeExtra("de.talnolor.android.requestdata");
                        intent.removeExtra("de.talnolor.android.time");
                        intent.removeExtra("de.talnolor.android.search");
                        return ret;
                    }
                    if (extras.getBoolean("EmptyStartScreen", false)) {
                        // Opens an empty connection request for now and shows it even when another
                        // stack is current.
                        openConnection(new ConnectionRequest(null, null, new DateTime()), true);
                        return ret;
                    }
                }
                // nichts Verwertbares uebergeben → Intent-Daten entfernen
                setIntent(null);
                ret = false;
            }

        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * Shows the screen for a notification action. The notification is cancelled first in every
     * case, even when the action is unknown and false is returned.
     */
    private boolean handleNotificationAction(String action, String sid) {

        boolean ret = false;
        // Benachrichtigung immer entfernen!
        cancelNotification(sid);

        switch (action) {
            case "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS":
            case "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES":
                ret = showNotificationScreen(action, sid);
                break;
            case "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION":
                ret = showRssNotification(sid);
                break;
            case "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION":
                ret = showLineNotification(sid);
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Entfernt die Benachrichtigung mit der uebergebenen Id
     *
     * @param sid
     */
    private void cancelNotification(String sid) {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // sid is the notification id as text. Integer.parseInt throws NumberFormatException
            // for null or non-numeric text, so those cases cancel nothing.
            notificationManager.cancel(Integer.parseInt(sid));
        } catch (NumberFormatException nfexc) {
            // keine numerische Id
        }
    }

    /**
     * Opens the push centre for a notification. For a sid that is not subscribed, only the push
     * centre is shown, whatever the action. For a subscribed sid, SHOW_CONNECTION_DETAILS shows
     * the push centre and loads the stored entry into it, while SHOW_SUBSCRIPTION_MESSAGES stacks
     * a filter screen over the push centre.
     */
    private boolean showNotificationScreen(String action, String sid) {
        boolean ret = true;
        if (AndroidUtils.testOverride) {
            tabletManager.setPageLimit(2);
        }
        PushCenterLoadTask pushCenterLoadTask = new PushCenterLoadTask(this, null);
        if (!PushStorage.isSubscribed(this, sid)) {
            showScreenInStack(pushCenterLoadTask, null, "push", 12);
        } else {
            switch (action) {
                case "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS":
                    showScreenInStack(pushCenterLoadTask, null, "push", 12);
                    pushCenterLoadTask.load(sid, PushStorage.loadEntry(this, sid), pushCenterLoadTask);
                    break;
                case "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES":
                    // pushScreen only stores the push centre as the root, without showing it. The
                    // filter screen is then shown above it with mode 7, so back leads to the push
                    // centre.
                    pushScreen(pushCenterLoadTask, null, "push", 12);
                    PushFilterTask pushFilterTask = new PushFilterTask(this, pushCenterLoadTask, sid);
                    showScreenInStack(pushFilterTask, pushCenterLoadTask, "push", 7);
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    private boolean showLineNotification(String sid) {
        // Blocks up to four seconds while LineNotificationTask shows the push centre.
        runOnUiThreadAndWait(new LineNotificationTask(this, sid));
        return true;
    }

    private boolean showRssNotification(String sid) {
        // Any failure to read the feed store leaves channel null, and the overview is shown alone.
        RssChannel channel = null;
        try {
            RssFeedStore rssFeedStore = new RssFeedStore(getContext());
            channel = rssFeedStore.getChannel(sid);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        NewsOverviewScreen contentScreen = new NewsOverviewScreen(this);
        if (channel != null) {
            // The overview is stored as the root without being shown, the detail is shown above it
            // with mode 7, and then the detail is told to show.
            pushScreen(contentScreen, null, "news", 12);
            NewsDetailScreen contextScreen = new NewsDetailScreen(this, contentScreen, channel);
            showScreenInStack(contextScreen, contentScreen, "news", 7);
            contextScreen.show();
        } else {
            showScreenInStack(contentScreen, null, "news", 12);
        }
        return true;
    }

    protected String[] getInitialTabs() {
        // Tabs for WidgetConfigScreen come from WIDGET_TABS, with STATIONTABLE:CONNECTION as the
        // default.
        return AppSettings.getInstance().getStringArray("WIDGET_TABS", "STATIONTABLE:CONNECTION");
    }

    /**
     * Makes the stack the main stack for this run only (not persisted), switches to it and returns
     * true.
     */
    private boolean openStack(String stackName) {
        setMainStack(stackName, false);
        switchStack(stackName);
        return true;
    }

    // Lifecycle

    /**
     * Richtet die Activity ein.
     *
     * @param savedInstanceState Bundle mit Zustandsinformationen
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // firstStart is decided from the stored version before anything else reads it;
        // FinalStartupTask stores the version later.
        if (PreferenceManager.getStore("firststart").get("version") == null) {
            firstStart = true;
        }

        // On API 21 and above, the recents entry gets the app name, the icon and the action bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Resources resources = getResources();
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.haf_app_name), BitmapFactory.decodeResource(resources, R.mipmap.haf_icon), ContextCompat.getColor(this, R.color.haf_actionbar_background)));
        }
        // Window features must be requested before content is set, so this comes before any
        // setContentView below.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        for (BaseLifecycleAction baseLifecycleAction : lifecycleListeners) {
        }

        super.onCreate(savedInstanceState);

        // The splash layout is shown unless the intent's action is ACTION_GET_STOP; the first
        // setContentLayout call replaces it.
        final boolean showSplash = AppSettings.getInstance().getBoolean("SHOW_SPLASH", false);
        Intent i = getIntent();
        if (i == null || i.getAction() == null || !i.getAction().equals("de.talnolor.android.ACTION_GET_STOP")) {
            if (showSplash) {
                setContentView(R.layout.haf_talnolor_start);
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.haf_splash_statusbar));
                }

            }
        }

        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.windowNoTitle, outValue, true);


        // The current stack starts as the main stack; DataLoadTask shows it if the intent shows
        // nothing.
        currentStack = getMainStack();

        AppInitializer.initialize(this);

        System.setProperty("microedition.platform", Build.MODEL);
        System.setProperty("microedition.pim.version", "1.0");
        System.setProperty("microedition.configuration", "1.1");
        orientation = getResources().getConfiguration().orientation;
        sBerlinUrl = AppSettings.getInstance().getString("URL_SBERLIN", "");
        // testOverride is on only when TABLET_ENABLED is set and the screen type resource reads
        // "tablet"; the tablet manager and its column count depend on it.
        AndroidUtils.testOverride = AppSettings.getInstance().getBoolean("TABLET_ENABLED", false) && getResources().getString(R.string.haf_screen_type).equals("tablet");
        if (AndroidUtils.testOverride) {
            tabletManager = TabletContentFactory.create(this);
            tabletManager.setMaxColumns(getResources().getInteger(R.integer.tablet_max_content_column_count));
        }
        // Portrait is locked unless testOverride is set or LAYOUT_ROTATION_ALWAYS_ENABLED is on;
        // below API 11 it is always locked.
        if((!AndroidUtils.testOverride && !AppSettings.getInstance().getBoolean("LAYOUT_ROTATION_ALWAYS_ENABLED", false)) || Build.VERSION.SDK_INT < 11) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registration with this provider happens in onStart, and onStop unregisters it.
        lifecycleTracker = LocationProviderFactory.getInstance(getContext());
        startDone = false;

    }

    @Override
    protected void attachBaseContext(Context context) {
        // The locale is applied to the base context, so resources fetched through this activity
        // use the app's locale from the start.
        super.attachBaseContext(AndroidUtils.applyAppLocale(context));
    }

    /**
     * Startet bei Bedarf den Hintergrundtask zum Laden und bindet den Navigationsdienst.
     */
    @Override
    protected void onStart() {
        // Tracking
        Tracker.trackEvent("app-brought-to-front");
        for (BaseLifecycleAction baseLifecycleAction : lifecycleListeners) {
        }

        super.onStart();

        Intent intent = getIntent();

        if (intent != null) {
            final String dataDir = intent.getStringExtra("DataDirectory");
            if (dataDir != null && !"".equals(dataDir.trim())) {
            }
        }

        // The start-up worker runs once per instance: when it finishes, dataLoaded and initialized
        // are true, and later onStart calls skip it.
        if (!dataLoaded.get() && !initialized) {
            Thread backgroundTask = new Thread(new BackgroundWorker(this));
            // NORM_PRIORITY + 3 is priority 8.
            backgroundTask.setPriority(Thread.NORM_PRIORITY + 3);
            backgroundTask.start();
        }
        updateScreenTitle();
        // Bound here and unbound in onStop, so the binding lasts only while the activity is
        // started.
        if (AppSettings.getInstance().isNavigationEnabled()) {
            navigationServiceConnection = new NavigationServiceConnection(this);
            Intent navigationService = new Intent(this, NavigationService.class);
            bindService(navigationService, navigationServiceConnection, Context.BIND_AUTO_CREATE);
        }
        // The token is kept so onStop can unregister.
        lifecycleToken = lifecycleTracker.register();

    }

    @Override
    protected void onResume() {

        // resumed is set before the listeners run.
        resumed = true;
        // Listeners run before super.onResume.
        for (BaseLifecycleAction baseLifecycleAction : lifecycleListeners) {
            baseLifecycleAction.onResume();
        }

        super.onResume();

        // After resume, the drawer toggle is synchronised with the drawer's open state.
        if (drawerMenu != null)
            drawerMenu.syncToggle();


        UserDataHelper userDataHelper = UserDataHelper.create(this);
        // A key setup that is required but not yet finished is completed with the device id.
        if (userDataHelper.isKeySetupRequired() && !userDataHelper.isKeySetupComplete()) {
            userDataHelper.onKeySetupFinished(UserDataHelper.getDeviceId(this, true));
        }
    }


    /**
     * Erzeugt die beim Start der Anwendung auszufuehrenden Tasks.
     *
     * @return die Start-Tasks
     */
    StartupTasks createStartupTasks() {
        // Builds the start-up task list. Tasks are added in this order: core tasks, application
        // setup, the optional preset dialog, a map task, notices, location, the first-start marker
        // and then the data tasks. firstStart is passed to the core and data registrations.
        StartupTasks startup = new StartupTasks();
        CoreStartup.register(this, startup, firstStart);
        SetupStartupTask.register(this, startup);

        ProfilePresetManager profilePresetManager = new ProfilePresetManager(this);
        // The preset dialog is added only when presets exist and no profile has been chosen yet.
        if(profilePresetManager.hasPresets() && !profilePresetManager.isProfileSelected()) {
            startup.addTask(new PresetStartupTask(this, startup, profilePresetManager));
        }
        // The first call on an instance adds MapStartupTask; later calls add MapStartupTaskAlt.
        if (!mapInitialized) {
            mapInitialized = true;
            startup.addTask(new MapStartupTask(this, startup));
        } else {
            startup.addTask(new MapStartupTaskAlt(this, startup));
        }
        StartupNotifier.register(this, startup);

        startup.addTask(new LocationStartupTask(this, startup));
        startup.addTask(new FinalStartupTask(this, startup));

        DataStartupTasks.register(this, startup, firstStart);

        return startup;
    }

    @Override
    protected void onPause() {
        resumed = false;
        for (BaseLifecycleAction baseLifecycleAction : lifecycleListeners) {
        }
        super.onPause();
        // Subclasses refresh their views after the superclass has paused.
        refreshViews();
    }

    /**
     * Called from onPause, after super.onPause.
     */
    public abstract void refreshViews();

    /**
     * Loest den Navigationsdienst und meldet die Activity ab.
     */
    @Override
    protected void onStop() {
        for (BaseLifecycleAction baseLifecycleAction : lifecycleListeners) {
        }
        super.onStop();
        // Unbinding only when bound, and then clearing the field, keeps a second onStop from
        // unbinding twice.
        if (navigationServiceConnection != null) {
            unbindService(navigationServiceConnection);
            navigationServiceConnection = null;
        }
        if (navigationBanner != null) {
            navigationBanner.detach(this);
        }
        // Hands back the token from onStart.
        lifecycleTracker.unregister(lifecycleToken);

    }

    /**
     * Speichert keinen Zustand.
     *
     * @param outState Bundle in das der Zustand geschrieben wird
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        for (BaseLifecycleAction baseLifecycleAction : lifecycleListeners) {
        }

        dataLoaded.set(false);
        super.onDestroy();
    }

    /**
     * Wird ausgefuehrt wenn ein neuer Intent ankommt
     *
     * @param intent der Intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        // we save the current intent...
        setIntent(intent);
        // if the load task was not started already, start it now
        if (!dataLoaded.get()) {
            // The worker ends with DataLoadTask, which calls handleIntent with the intent saved
            // above.
            Thread backgroundTask = new Thread(new BackgroundWorker(this));
            backgroundTask.start();
        } else {
            // else immediately handle the intent
            handleIntent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (activityResultListeners != null) {
            // Every listener gets every result; each one checks requestCode itself.
            for (int i = 0; i < activityResultListeners.size(); i++) {
                activityResultListeners.elementAt(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * item selected event handler
     *
     * @param item Das ausgewaehlte Objekt
     * @return true wenn das Event behandelt wurde sonst false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer gets the item first, for example its toggle on the home button.
        if (drawerMenu != null && drawerMenu.onMenuItemSelected(item)) {
            return true;
        }

        // The home button lets the current screen go back one step, then either runs the back
        // handling or returns the current stack to a root.
        if (item.getItemId() == android.R.id.home && currentScreen != null) {


            if (currentScreen.canGoBack()) {
                currentScreen.goBack();
            }
            if (AppSettings.getInstance().isBackPressHandled()) {
                handleBackPress();
            } else {
                if (drawerMenu != null) {
                    drawerMenu.closeDrawer();
                }

                // On tablets, when the stack holds more screens than the visible panes (for
                // example three screens and two panes), the tablet manager rebuilds its fragments.
                if (AndroidUtils.testOverride && stacks.get(currentStack).size() > tabletManager.getVisiblePanes()) {

                    tabletManager.rebuildFragments();

                } else if (AppSettings.getInstance().getBoolean("USE_MODULES", false)) {
                    // USE_MODULES throws away every stack, so switchStack rebuilds the main
                    // stack's root from scratch.
                    stacks.clear();
                    switchStack(getMainStack());
                } else {
                    // switchStack on the current, non-empty stack clears it back to its root
                    // screen.
                    switchStack(getCurrentStack());
                }
            }
        }

        // The home item is not consumed above, so it is still offered to the screens. Phones ask
        // only the current screen; tablets ask the map, then the tablet manager, then each added
        // screen from top to bottom until one handles the item.
        if (!AndroidUtils.testOverride && getCurrentScreen() != null) {
            return getCurrentScreen().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        } else if (AndroidUtils.testOverride && stacks.get(currentStack) != null) {
            if (mapScreen != null && mapScreen.isAdded() && mapScreen.onOptionsItemSelected(item)) {
                return true;
            } else if (tabletManager.handleMenuItem(item)) {
                return true;
            }
            Stack<Screen> currentStack = stacks.get(this.currentStack);
            for (int i = currentStack.size() - 1; i >= 0; i--) {
                Screen screen = currentStack.get(i);
                if (screen.isAdded() && screen.onOptionsItemSelected(item)) {
                    return true;
                }
            }
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);


    }

    /**
     * prepare menu event handler This event is called when the menu is shown to the
     * user.
     *
     * @param menu Das Menue
     * @return true wenn das Menue angezeigt werden soll
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean ret = true;
        // Tablet menus merge, in this order: every added screen from the top down, the top screen
        // (which may be a pending dialog) if it is not on the stack, the map unless it is
        // expanded, and the tablet manager's own items.
        if (AndroidUtils.testOverride) {
            menu.clear();
            Stack<Screen> stack = stacks.get(currentStack);
            if (stack == null) {
                return true;
            }
            boolean found = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                if (screen.isAdded()) {
                    screen.onCreateOptionsMenu(this, menu);
                }
                if (screen == getTopScreen(false)) {
                    found = true;
                }
            }
            if (!found && getTopScreen(false) != null) {
                getTopScreen(false).onCreateOptionsMenu(this, menu);
            }

            if (!tabletManager.isMapExpanded() && mapScreen != null && mapScreen.isAdded())
                mapScreen.onCreateOptionsMenu(this, menu);

            tabletManager.prepareMenu(this, menu);
        } else {
            // Phones show only the current screen's menu; without a current screen the menu is
            // allowed.
            menu.clear();
            ret = getCurrentScreen() != null ? getCurrentScreen().onCreateOptionsMenu(this, menu) : true;
        }
        return super.onCreateOptionsMenu(menu) && ret;
    }

    /**
     * Wird bei Veraenderung der Konfiguration (wie zum Beispiel Displayausrichtung)
     * aufgerufen.
     *
     * @param newConfig die neue Konfiguration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerMenu != null)
            drawerMenu.onConfigurationChanged(newConfig);
        // The old orientation is kept for the tablet check at the end.
        int oldOrientation = orientation;
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            // layoutReady false makes the next shown screen re-inflate its layout for the new
            // orientation, even when it is the same screen.
            layoutReady = false;

            updateScreenTitle();

            if (getPendingDialog() == null && getTopScreen(false) != null) {
                // Mode 9 with no previous, on a screen already in the stack, only pops down to it.
                // The top stays as it is, pushScreen returns 2 and the screen is shown again in
                // the new layout. An open dialog skips this step.
                showScreenWithMode(getTopScreen(false), null, 9);
            }
        }
        if (getCurrentScreen() != null) {
            getCurrentScreen().onConfigurationChanged(newConfig);
        }
        // The pane reset runs now, while the re-show above is only posted, so the panes are
        // rebuilt afterwards with the new column count.
        if (AndroidUtils.testOverride && oldOrientation != orientation) {
            tabletManager.setMaxColumns(getResources().getInteger(R.integer.tablet_max_content_column_count));
            tabletManager.removeAllPanes();
        }
    }


    /**
     * BackPress Handler der Activity
     */
    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            handleBackPress();
        }
    }

    /**
     * KeyUp Handler um Menue-Taste zu behandeln
     *
     * @param keyCode Gedrueckte Taste
     * @param event   das Event
     * @return true wenn der Tastendruck behandelt wurde, sonst false
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean used = false;

        /*
         * Auf diese Art kann man das Menue steuern.
         */
        switch (keyCode) {
            // With an action bar, the menu key opens the overflow menu; without one, the case
            // falls through to default and the superclass handles the key.
            case KeyEvent.KEYCODE_MENU:
                if (getSupportActionBar() != null) {
                    getSupportActionBar().openOptionsMenu();
                    used = true;
                    break;
                }

            default:
                used = super.onKeyUp(keyCode, event);
                break;
        }

        return used;
    }

    // Sonstige Steuerung

    /**
     * Behandle Zurueck-Knopf.
     */
    private Boolean handleBackPress() {

        // Returns null when there is no current screen or no step handled the press; otherwise it
        // returns the handling step's answer.
        Boolean ret = null;
        final Screen top = getCurrentScreen();
        if (top != null) {
            // A pending dialog takes the press first and is forgotten, whatever it answers.
            if (pendingDialog != null) {
                ret = pendingDialog.onBackPressed();
                pendingDialog = null;
            } else if (drawerMenu != null && drawerMenu.isDrawerOpen()) {
                drawerMenu.closeDrawer();
                ret = true;
            } else if (AndroidUtils.testOverride && tabletManager.isCollapsed()) {
                tabletManager.toggleCollapsed();
                ret = true;
            } else if (top.onBackPressed()) {

                ret = true;
            }

        }
        return ret;
    }

    // Screen-Management

    public String getMainStack() {
        // Onboarding overrides the main stack while it is needed, and this result is not cached.
        if(OnboardingHelper.isOnboardingNeeded(this)) {
            return "kidsapp_onboarding";
        } else {
            // The stored choice is read only when SETTINGS_MAIN_STACK is on, then MAIN_STACK from
            // the settings, then "connection"; the first non-null value is cached for this
            // instance.
            if (mainStackName == null && AppSettings.getInstance().getBoolean("SETTINGS_MAIN_STACK", false)) {
                mainStackName = PreferenceManager.getStore("appstack").get("mainstack");
            }
            if (mainStackName == null) {
                mainStackName = AppSettings.getInstance().getString("MAIN_STACK", null);
            }
            if (mainStackName == null) {
                mainStackName = "connection";
            }
            return mainStackName;
        }
    }

    public void setMainStack(String mainStackName, boolean persist) {
        this.mainStackName = mainStackName;
        // persist writes to the same "appstack" store that getMainStack reads when
        // SETTINGS_MAIN_STACK is on.
        if (persist) {
            PreferenceManager.getStore("appstack").put("mainstack", mainStackName);
        }
    }

    public Screen getPendingDialog() {
        return pendingDialog;
    }

    /** A closed dialog no longer counts as the top screen. */
    public void onDialogClosed(Screen dialog) {
        if (pendingDialog == dialog) {
            pendingDialog = null;
        }
    }

    /**
     * Central entry for showing a screen in a stack; a null type means the current stack. The
     * screen is stored by pushScreen and shown only when pushScreen accepted it and either
     * enforceSwitch is true or the target stack is already on screen. Otherwise it waits in its
     * stack until switchStack shows that stack. A null screen means going back past a root.
     */
    public void showScreen(Screen screen, Screen previous, String type, int stackMode, boolean enforceSwitch) {
        // On tablets a panel-only screen goes to the overlay through postScreen and touches no
        // stack.
        if (AndroidUtils.testOverride && screen != null && screen.isPanelOnly()) {
            postScreen(screen);

        } else {
            // A screen's delegate replaces it, and then the root of that screen replaces it, so
            // the stacks hold only those; previous is resolved the same way.
            if (screen != null && screen.getDelegate() != null) {
                screen = screen.getDelegate();
            }
            if (previous != null && previous.getDelegate() != null) {
                previous = previous.getDelegate();
            }

            if (screen != null && screen.getRoot() != null) {
                screen = screen.getRoot();
            }
            if (previous != null && previous.getRoot() != null) {
                previous = previous.getRoot();
            }

            synchronized (stacks) {
                if (type == null)
                    type = currentStack;

                if (screen == null) {
                    // On tablets a null screen first closes a dialog by re-showing the top screen,
                    // or a map, with mode 12; on a non-empty livemap or mobilitymap stack it shows
                    // a map screen instead.
                    if (AndroidUtils.testOverride) {
                        // Dialoge einfach schließen und Inhaltsscreen neu setzen
                        if (currentScreen != null && (currentScreen instanceof DialogScreen || currentScreen.getShowsDialog())) {
                            Screen top = getTopScreen(true);
                            if (top == null) {
                                if (tabletManager.getMapScreen() != null) {
                                    top = tabletManager.getMapScreen();
                                } else {
                                    top = mapScreen;
                                }
                            }
                            showScreenWithMode(top, null, 12);
                            return;
                        } else if ((type.equals("livemap") || type.equals("mobilitymap")) && !getStack(type).isEmpty()) {
                            // With the overlay showing, the overlay's map is shown; otherwise the
                            // shared live map for livemap, or else the main map screen.
                            Screen tmpScreen = tabletManager.isOverlayShowing() ? tabletManager.getMapScreen() : (type.equals("livemap") && liveMapScreen != null) ? liveMapScreen : mapScreen;
                            showScreenInStack(tmpScreen, null, type, 12);
                            return;
                        }

                    }
                    // Going back past the root of the main stack runs the quit flow; past the root
                    // of any other stack, it returns to the main stack.
                    if (getMainStack().equals(getCurrentStack())) {
                        showLoadingDialog();
                    } else {
                        switchStack(getMainStack());
                    }
                    return;
                }
                // Any new screen replaces the pending dialog as the top.
                pendingDialog = null;

                // stackMode now holds pushScreen's result: 1, 2 or 4, or 8 when the screen was not
                // stored.
                stackMode = pushScreen(screen, previous, type, stackMode);

                // A result of 8 means nothing was stored, so nothing is shown.
                if ((stackMode != 8) && (enforceSwitch || currentStack.equals(type))) {
                    if (!Objects.equals(currentStack, type)) {
                        // 0x10000 is added when the stack changes; for example, result 4 becomes
                        // 0x10004 when moving from "favorites" to "connection".
                        stackMode = (stackMode | 0x10000);
                    }

                    String oldStack = currentStack;
                    currentStack = type;

                    // Listeners are told before the screen update is posted.
                    notifyStackChanged(oldStack, currentStack);

                    showScreenWithFlags(screen, stackMode);
                }

            }
        }

    }

    /**
     * Beendet die App je nach konfiguriertem Bestaetigungsmodus.
     */
    private void showLoadingDialog() {

        // Quit modes from the settings: "confirm" asks in a dialog, "back" needs a second back
        // press within two seconds, "none" quits at once, and anything else is logged and ignored.
        final String confirmExit = AppSettings.getInstance().getQuitConfirmMode();
        if (confirmExit.equals("confirm")) {
            AlertDialog.Builder dlg = new AlertDialog.Builder(this);
            dlg.setMessage(R.string.haf_app_ask_quit).setPositiveButton(R.string.haf_yes, new QuitPositiveListener(this)).setNegativeButton(R.string.haf_no, new QuitNegativeListener(this));
            dlg.show();
        } else {
            if (confirmExit.equals("back")) {
                if (exitToast != null) {
                    exitToast.cancel();
                    exitToast = null;
                }
                if (backPressArmed) {
                    finishApp();
                } else {
                    backPressArmed = true;
                    // The timer runs 2000 ms with a 2000 ms interval; onTick does nothing, and
                    // onFinish disarms the second press.
                    new BackPressTimer(this, 2000, DateUtils.SECOND_IN_MILLIS * 2).start();
                    // Example: a press at 0 s arms and shows the toast, a second press at 1.5 s
                    // finishes the app, while a second press at 2.5 s only arms again.
                    exitToast = Toast.makeText(this, R.string.haf_back_will_end, Toast.LENGTH_SHORT);
                    exitToast.show();
                }
            } else if (confirmExit.equals("none")) {
                finishApp();
            } else {
                Log.e("TalnolorBaseApp", "invalid quit confirm mode " + confirmExit);
            }
        }

    }

    public Screen getTopScreen(boolean ignorePendingDialog) {
        // The pending dialog counts as the top unless ignorePendingDialog is true; the result is
        // null when the current stack is missing or empty.
        if (!ignorePendingDialog && pendingDialog != null) {
            return pendingDialog;
        } else if (stacks == null || currentStack == null || stacks.get(currentStack) == null || stacks.get(currentStack).isEmpty()) {
            return null;
        }
        return stacks.get(currentStack).peek();
    }

    public String getCurrentStack() {
        return currentStack;
    }

    public Stack<Screen> getStack(String stack) {
        if (stacks != null && stacks.containsKey(stack))
            return stacks.get(stack);
        else return null;
    }

    /**
     * speichere einen Screen in einem Stack.
     *
     * @param screen        Der Screen
     * @param previous      Der Vorgaenger Screen, darf null sein
     * @param stack         der Name des Stacks
     * @param stackModeFlag Flags fuer das Stack-Management
     */
    public int pushScreen(Screen screen, Screen previous, String stack, int stackModeFlag) {
        // Stores a screen in a stack without showing it and returns how the stack changed.
        // Delegates and roots are resolved first, as in showScreen.
        if (screen != null && screen.getDelegate() != null) {
            screen = screen.getDelegate();
        }
        if (previous != null && previous.getDelegate() != null) {
            previous = previous.getDelegate();
        }

        if (screen != null && screen.getRoot() != null) {
            screen = screen.getRoot();
        }
        if (previous != null && previous.getRoot() != null) {
            previous = previous.getRoot();
        }

        synchronized (stacks) {
            // Dialogs and null are rejected; dialogs are shown through showDialog or postScreen
            // and are not stored here.
            if (screen instanceof DialogScreen) {
                throw new IllegalArgumentException("next is dialog");
            } else if (screen == null) {
                throw new IllegalArgumentException("added next with null");
            }
            if (stack == null) {
                // Default: aktueller Stack
                stack = currentStack;
            }
            // A new stack may only be started without a previous screen, and the screen becomes
            // its root whatever the mode.
            if (!stacks.containsKey(stack)) {
                if (previous != null) {
                    throw new IllegalArgumentException("current set with empty stack (" + getCurrentStack() + ")");
                }
                // neu anlegen
                Stack<Screen> s = new Stack<>();
                s.push(screen);
                stacks.put(stack, s);
            } else {
                // existiert schon, prüfe ob die Seite schon auf dem Stack liegt
                Stack<Screen> st = stacks.get(stack);
                boolean alreadyRoot = false;

                // On tablets an empty livemap stack first gets the shared liveMapScreen as its
                // root.
                if (AndroidUtils.testOverride && stack.equals("livemap") && st.isEmpty() && liveMapScreen != null) {
                    st.push(liveMapScreen);
                }
                // Mode 12 skips this check and rebuilds the stack. In other modes, a screen
                // already in the stack is returned to instead of pushed again when previous is
                // null, equal to the screen, or above the screen. Example: [A, B, C] with screen B
                // and previous C pops C, leaving [A, B], result 2.
                if (st.contains(screen) && stackModeFlag != 12) {

                    if (previous == null || (screen == previous && st.contains(previous))) {
                        alreadyRoot = true;
                    }

                    int idx = 0;
                    // Scans from the root up to previous; finding the screen on the way means it
                    // lies below previous.
                    while (idx < st.size() && st.get(idx) != previous) {
                        if (st.get(idx) == screen) {
                            alreadyRoot = true;
                        }
                        idx++;
                    }

                }


                if (!alreadyRoot) {
                    // previous must be in the stack. If it is not, a dialog-like screen is posted
                    // outside the stacks and a normal screen is refused with a tracked error; both
                    // return 8, so showScreen does not show the screen. On tablets the mobilitymap
                    // stack is exempt and continues.
                    if (previous != null && !st.contains(previous)) {
                        if (screen.getShowsDialog()) {
                            postScreen(screen);

                            return 8;
                        } else if (!isMobilityMapStack(stack)) {
                            StackTraceElement[] trace2 = new Throwable().getStackTrace();
                            StringBuilder sb = new StringBuilder();
                            for (StackTraceElement tr : trace2) {
                                sb.append(tr.toString()).append(";\n");
                            }
                            Tracker.trackEvent("internal-error-stackchange", new TrackingEvent("current", previous.getClass().getCanonicalName()), new TrackingEvent("next", screen.getClass().getCanonicalName()), new TrackingEvent("trace", sb.toString()), new TrackingEvent("stack", stack));
                            Log.e("TALNOLOR View", "error with current:" + previous + ", next:" + screen + ", stack: " + stack);
                            Log.e("TALNOLOR View", "current not found on stack (" + stack + "):" + previous.getClass().getCanonicalName() + ", next:" + screen.getClass().getCanonicalName());

                            return 8;
                        }
                    }

                    // Without a previous, the current top stands in for it, so mode 7 simply
                    // pushes on top.
                    if (previous == null && !st.empty()) {
                        previous = st.peek();
                    }
                    switch (stackModeFlag) {
                        // Mode 7 pops everything above previous. Example: [A, B, C] with previous
                        // B and new D gives [A, B, D] and result 4; with previous C it gives [A,
                        // B, C, D] and result 1.
                        case 7:
                            stackChangeResult = 1;
                            while (!st.empty() && st.peek() != previous) {
                                st.pop();
                                stackChangeResult = 4;
                            }

                            break;
                        case 9:
                            while (!st.empty() && st.pop() != previous) ;
                            stackChangeResult = 4;
                            break;

                        case 12:
                            // Mode 12 empties the stack, so the new screen is the only entry: [A,
                            // B, C] becomes [D].
                            st.clear();
                            stackChangeResult = 4;
                            break;
                        default:
                            throw new IllegalArgumentException("no such mode supported: " + stackModeFlag);
                    }
                    st.push(screen);
                } else {
                    // The screen is known to be in the stack here, so popping stops on it.
                    while (st.peek() != screen) {
                        st.pop();
                    }
                    stackChangeResult = 2;
                }
            }
        }
        return stackChangeResult;
    }

    private boolean isMobilityMapStack(String stack) {
        // The mobilitymap exemption in pushScreen applies only when testOverride is set.
        return AndroidUtils.testOverride && stack.equals("mobilitymap");
    }

    /**
     * enforceSwitch is true, so the named stack becomes current if the push succeeds.
     */
    public void showScreenInStack(Screen screen, Screen previous, String stack, int stackMode) {

        showScreen(screen, previous, stack, stackMode, true);
    }

    /**
     * Same as showScreenInStack, for the current stack.
     */
    public void showScreenWithMode(Screen screen, Screen previous, int stackMode) {
        showScreen(screen, previous, null, stackMode, true);
    }

    /**
     * Erzeuge einen Screen mit einem StackItem.
     *
     * @param stack Der identifikator fuer den Stack
     * @throws IllegalArgumentException falls kein entsprechender Inhalt vorhanden ist
     */
    private void createStackScreen(String stack) {
        // Each known stack name gets its own root screen, stored with mode 12 and not shown;
        // switchStack shows it afterwards. Unknown names, "tickets" and "station_alert" throw
        // IllegalArgumentException.
        if (!isStackHandled(stack)) {
            if ("connection".equals(stack)) {
                ConnectionContext context = new ConnectionContext(this);
                ConnectionRequest req = context.getRequest();
                req.setLiveSearch(false);


                DateTime date = req.getDateTime();

                // A stored request date that is already in the past is dropped.
                if (date != null && AppSettings.getInstance().isDateInPast(date)) {
                    req.setDateTime((DateTime) null);
                }

                // The Verbund id comes from the intent extra when present, else -1.
                if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("de.talnolor.android.EXTRA_CONNECTION_VERBUND")) {
                    req.setVerbundId(getIntent().getExtras().getInt("de.talnolor.android.EXTRA_CONNECTION_VERBUND"));
                } else {
                    req.setVerbundId(-1);
                }
                context.setRequest(req);


                pushScreen(context, null, "connection", 12);
            } else if ("departure".equals(stack)) {
                StationTableRequestFragment stationSearch = new StationTableRequestFragment(this);
                pushScreen(stationSearch, null, "departure", 12);
            } else if ("networkmaps".equals(stack)) {
                String filterValue = AppSettings.getInstance().getString("NETWORKMAP_GROUP_FILTER_NET", null);
                int resId = R.drawable.haf_netzplan_preview;
                pushScreen(new NetworkOverviewScreen(this, null, filterValue, false, 0, resId), null, "networkmaps", 12);
            } else if ("tarifmaps".equals(stack)) {
                String filterValue = AppSettings.getInstance().getString("NETWORKMAP_GROUP_FILTER_TARIFF", null);
                int resId = R.drawable.haf_netzplan_preview;
                pushScreen(new NetworkOverviewScreen(this, null, filterValue, false, 0, resId), null, "tarifmaps", 12);
            } else if ("settings".equals(stack)) {
                pushScreen(new SettingsScreen(this, null), null, "settings", 12);
            } else if ("favorites".equals(stack)) {
                pushScreen(new HistoryQuickInputFragment(this, null), null, "favorites", 12);
            } else if ("tickets".equals(stack)) {
                throw new IllegalArgumentException("TICKET STACK NOT IMPLEMENTED");
            } else if ("ticket_dlg".equals(stack) || "ticket_fav".equals(stack)) {
                // The ticket stacks start a TicketCreator flow and push no screen here.
                TicketCreator.create(this, null, stack).start((ActionCallback) null);
            } else if ("push".equals(stack)) {
                pushScreen(new PushCenterLoadTask(this, null), null, "push", 12);
            } else if ("news".equals(stack)) {
                pushScreen(new NewsOverviewScreen(this), null, "news", 12);
            } else if ("home".equals(stack)) {
                pushScreen(new ConnectionView2(this, null), null, "home", 12);
            } else if ("trainsearch".equals(stack)) {
                pushScreen(new TrainSearchScreen(this, null), null, "trainsearch", 12);
            } else if ("my_train".equals(stack)) {
                pushScreen(new MyTrainScreen(this), null, "my_train", 12);
            } else if ("mobilitymap".equals(stack)) {
                pushScreen(new BasicMapScreen("mobilitymap", this, null), null, "mobilitymap", 12);
            } else if ("trafficnews".equals(stack)) {
                pushScreen(new BasicMapScreen("trafficnews", this, null), null, "trafficnews", 12);
            } else if ("construction".equals(stack)) {
                String filterValue = AppSettings.getInstance().getString("NETWORKMAP_GROUP_FILTER_CONSTR", null);
                int resId = R.drawable.haf_netzplan_preview;

                pushScreen(new NetworkOverviewScreen(this, null, filterValue, false, 0, resId), null, "construction", 12);
            } else if ("station_alert".equals(stack)) {
                throw new IllegalArgumentException("STACK STATION ALERT NOT IMPLEMENTED");
            } else if ("saved_connections".equals(stack)) {
                HistoryFragment historyFragment = new HistoryFragmentBuilder(this, FavoriteManager.getStoredConnections())
                        .setItemClickListener(new StoredConnectionCallback(this))
                        .setScrollable(true)
                        .build();
                historyFragment.startAutoRefresh(2000);
                pushScreen(historyFragment, null, "saved_connections", 12);
            } else if ("editTakeMe".equals(stack)) {
                pushScreen(new EditTakeMeThereScreen(this, null), null, "editTakeMe", 12);
            } else if("events".equals(stack)) {
                pushScreen(new EventsScreen(this, null), null, "events", 12);
            } else if ("ontime".equals(stack)) {
                // Both branches load INFO_URL; isOntimeInApp chooses between an OntimeScreen and a
                // plain WebPage.
                if (AppSettings.getInstance().isOntimeInApp()) {
                    String url = TalnolorRequestParams.resolveUrl(getContext(), AppSettings.getInstance().getString("INFO_URL"));
                    pushScreen(new OntimeScreen(this, null, url, getResources().getString(R.string.haf_nav_title_ontime)), null, "ontime", 12);
                } else {
                    String url = TalnolorRequestParams.resolveUrl(getContext(), AppSettings.getInstance().getString("INFO_URL"));

                    pushScreen(new WebPage(this, null, url, getString(R.string.haf_traffic_situation), true), null, "ontime", 12);
                }
            } else if ("login".equals(stack)) {
                pushScreen(new LoginScreen(this), null, "login", 12);
            } else if ("faq".equals(stack)) {
                WebPage webPage = new WebPage(this, null, TalnolorRequestParams.resolveUrl(getContext(), AppSettings.getInstance().getString("URL_FAQ")), getString(R.string.haf_nav_title_faq), false, null, false, null);
                webPage.setTag("faq");
                pushScreen(webPage, null, "faq", 12);
            } else if ("journeys".equals(stack)) {
                pushScreen(new JourneysScreen(this, null, null), null, "journeys", 12);
            } else if ("kidsapp_connection".equals(stack)) {
                DialRequestFragment dialRequestFragment = new DialRequestFragment(this);
                pushScreen(dialRequestFragment, null, "kidsapp_connection", 12);
            } else if ("kidsapp_conn_options".equals(stack)) {
                ConnectionWrapper wrapper = new ConnectionWrapper(new ConnectionRequestBuilder(true));
                ConnectionOptionsFragment optionsScreen = new ConnectionOptionsFragment(this, null, wrapper, null);
                pushScreen(optionsScreen, null, "kidsapp_conn_options", 12);
            }
            else if("emergency_contacts".equals(stack)){
                pushScreen(new EmergencyContactsScreen(this, null), null, "emergency_contacts", 12);
            } else if ("kidsapp_onboarding".equals(stack)) {
                // The onboarding stack is built by showKidsAppOnboarding, which also stores its
                // screen with mode 12.
                showKidsAppOnboarding();
            } else {
                throw new IllegalArgumentException("no such stack: " + stack);
            }
        }
    }

    private void showKidsAppOnboarding() {
        final OnboardingCallback onboardingCallback = new OnboardingCallback(this);
        final OnboardingFragment onboardingFragment = new OnboardingFragment(this, onboardingCallback);
        pushScreen(onboardingFragment, null, "kidsapp_onboarding", 12);
    }

    private boolean isStackHandled(String stack) {
        return false;
    }


    /**
     * Makes the named stack current and shows its top screen. A missing or empty stack is built
     * first by createStackScreen, except livemap, which starts empty and gets a map screen, and
     * info, which opens the info page without switching. Asking for the stack that is already
     * current and non-empty resets it to its root.
     */
    public void switchStack(String type) {

        synchronized (stacks) {
            if (AndroidUtils.testOverride) {
                // The tablet page limit follows the target stack before anything is shown.
                tabletManager.setPageLimit(tabletManager.getMaxPanesFor(type));
            }
            Stack<Screen> stack = stacks.get(type);

            int flags = 0;

            if (stack == null || stack.isEmpty()) {
                switch (type) {
                    case "livemap":
                        stacks.put("livemap", new Stack<Screen>());
                        break;
                    case "info":
                        NavigationMenu menu = new NavigationMenu(this);
                        // The info entry is handed to NavigationMenu.showInfo, and currentStack
                        // stays unchanged.
                        menu.showInfo(null);
                        return;

                    default:
                        createStackScreen(type);
                        flags = 1;
                        break;
                }
                stack = stacks.get(type);
            }

            pendingDialog = null;

            // On the first start, onCreate has already set currentStack to the main stack. So
            // DataLoadTask's switchStack builds the root above, then lands here and shows it with
            // flags 2, without 0x10000.
            if (currentStack != null && currentStack.equals(type) && !stack.isEmpty()) {

                // Stack nochmal anzeigen: auf den Wurzel-Screen zuruecksetzen
                Screen scr = stack.get(0);
                // A WebPage root is finished before the stack is cleared and is then put back as
                // the only entry.
                if (scr instanceof WebPage) {
                    ((WebPage) scr).finish(null, true);

                }
                stack.clear();
                // livemap is reset to a map screen: the shared one when testOverride is set, else
                // a fresh one.
                if (type.equals("livemap")) {
                    if (AndroidUtils.testOverride) {
                        if (liveMapScreen == null) {
                            liveMapScreen = new BasicMapScreen("livemap", this, null);
                        }
                        scr = liveMapScreen;
                    } else {
                        scr = new BasicMapScreen("livemap", this, null);
                    }
                }
                stack.add(scr);
                showScreenWithFlags(scr, 2);
            } else {

                String oldStack = currentStack;
                currentStack = type;
                notifyStackChanged(oldStack, currentStack);
                Screen next;

                if (AndroidUtils.testOverride) {
                    // Tablets keep the map detached for stacks that the manager treats as
                    // non-stack pages.
                    tabletManager.setKeepMapDetached(tabletManager.isNonStackPage(currentStack));
                }

                if (type.equals("livemap") && stack.isEmpty()) {
                    if (AndroidUtils.testOverride) {
                        if (liveMapScreen == null) {
                            liveMapScreen = new BasicMapScreen("livemap", this, null);
                        }
                        next = liveMapScreen;
                        stack.add(next);
                    } else {
                        next = new BasicMapScreen("livemap", this, null);
                        stack.add(next);
                    }
                } else if (!stack.isEmpty()) {
                    // An existing stack shows its top with flags 2, the same value pushScreen
                    // reports for a return to an existing screen.
                    next = stack.peek();
                    flags = 2;
                } else {
                    // With nothing to show, the posted update does nothing, because
                    // ScreenUpdateTask ignores null.
                    next = null;
                }


                // 0x10000 marks the stack change: switching to a non-empty stack shows its top
                // with 2 | 0x10000 = 0x10002, and a new livemap shows with 0x10000.
                showScreenWithFlags(next, flags | 0x10000);
            }

        }

    }

    /**
     * Shows the ticket screen again, e.g. after a failed ticket request: the top screen of the
     * named stack, or of the current one.
     */
    public void openTicketScreen(String ticketId, Screen previous, String stack, int stackMode) {
        // With no stack named, the current stack's top is shown again; nothing happens when that
        // stack is missing or empty.
        Screen top = getTopScreenOfStack(stack != null ? stack : getCurrentStack());
        if (top != null) {
            showScreen(top, previous, stack, stackMode, true);
        }
    }

    public Screen getRootScreen(String stack) {
        return (stacks.containsKey(stack) && !stacks.get(stack).isEmpty()) ? stacks.get(stack).get(0) : null;
    }

    public Screen getTopScreenOfStack(String stack) {
        // The top is the last element, as with peek, but an empty or missing stack gives null
        // instead of an exception.
        return (stacks.containsKey(stack) && !stacks.get(stack).isEmpty()) ? stacks.get(stack).get(stacks.get(stack).size() - 1) : null;
    }

    public void showDialog(DialogScreen dialog) {
        // Blocks the caller up to four seconds while DialogTask shows the dialog.
        runOnUiThreadAndWait(new DialogTask(this, dialog));
    }

    public void postScreen(Screen next) {
        // Also blocks up to four seconds; ScreenShowTask decides where the screen goes.
        runOnUiThreadAndWait(new ScreenShowTask(this, next));
    }

    /**
     * False keeps the start from showing the main stack, for activities that show their own
     * screen.
     */
    public void setDefaultStartEnabled(boolean enabled) {
        restoreEnabled = enabled;
    }

    /**
     * True while screens are being rebuilt from stored state rather than opened by the user.
     */
    public boolean isRestoring() {
        return restored;
    }

    public void setRestoring(boolean restoring) {
        restored = restoring;
    }

    public void setHomeAsUpEnabled(boolean homeAsUpEnabled) {
        this.homeAsUpEnabled = homeAsUpEnabled;
    }

    /**
     * Anzeige eines Screens mit Flags.
     *
     * @param screen
     * @param flags  Flags fuer den Wechsel der Anzeige
     */
    public void showScreenWithFlags(Screen screen, int flags) {
        // update is false, so ScreenUpdateTask passes !update, that is true, to the tablet
        // manager.
        postScreenUpdate(screen, flags, false);
    }

    private void postScreenUpdate(Screen screen, int flags, boolean update) {
        // Skips posting when the same screen was posted last and the layout is still valid; after
        // a rotation layoutReady is false, so the same screen is posted again. lastShownScreen is
        // updated at posting time, not when the task runs.
        if (screen != lastShownScreen || !layoutReady) {
            lastShownScreen = screen;
            mainHandler.post(new ScreenUpdateTask(this, screen, update, flags));
        }
    }


    final void updateToolbar() {
        // Actionbar
        if (!(currentScreen instanceof DialogScreen) && !currentScreen.getShowsDialog() && (!AndroidUtils.testOverride || !currentScreen.isPanelOnly())) {
            ViewUtils.setVisible(findViewById(R.id.toolbar), !currentScreen.isToolbarHidden());

        }
    }

    final void updateNavigationDrawer() {
        if (getCurrentStack() != null && drawerMenu != null) {
            int visiblePanes = 1;
            if (AndroidUtils.testOverride) {
                visiblePanes = tabletManager.getVisiblePanes();
            }
            // At root means the stack holds no more screens than the visible panes: one screen on
            // a phone, or for example two screens with two tablet panes. This assumes the current
            // stack exists in the map.
            boolean atRoot = stacks.get(getCurrentStack()).size() <= visiblePanes;
            if (drawerMenu != null) {
                // A locked drawer shows an up arrow away from the root; an unlocked one shows the
                // drawer indicator at the root, or when the screen does not allow up.
                if (drawerMenu.isDrawerLocked()) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(!atRoot);
                } else {
                    drawerMenu.setIndicatorVisible(atRoot || !currentScreen.allowsUp());
                }
            }
        }
    }

    public void refreshStack() {
        updateStackUi(stacks.get(currentStack));
    }

    public void updateStackUi(Stack<Screen> stack) {
        if (AndroidUtils.testOverride) {
            // Only tablets have a stack UI to refresh.
            runOnUiThread(new StackUiTask(this, stack));
        }
    }


    private void showFragment(Screen screen) {
        // Swaps the screen's fragments into the content layout on phones. Nothing happens once the
        // activity is finishing or, from API 17 on, destroyed.
        if (!isFinishing()) {
            if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
                return;
            }
            // The layout is re-inflated when none is ready, when there is no current screen, when
            // the layout id changes, or when the current screen is a dialog; otherwise the
            // containers are reused.
            if (!layoutReady || currentScreen == null || currentScreen.getLayoutId() != screen.getLayoutId() || currentScreen.getShowsDialog()) {
                setContentLayout(screen.getLayoutId());
            }

            // The outgoing screen, or a tab container's page, is closed before its fragment is
            // replaced.
            if (currentScreen instanceof ClosableScreen && screen != currentScreen && currentScreen.isAdded()) {
                ((ClosableScreen) currentScreen).close();
            } else if (currentScreen != null && currentScreen instanceof TabContainer && screen != currentScreen && ((TabContainer) currentScreen).getPageListener().isAdded()) {
                ((TabContainer) currentScreen).getPageListener().close();
            }
            FragmentManager manager = getSupportFragmentManager();
            if (!manager.isDestroyed()) {
                FragmentTransaction transaction = manager.beginTransaction();
                // Nothing goes on the fragment back stack; back is handled through the screen
                // stacks instead.
                transaction.disallowAddToBackStack();
                // The layout id picks the containers. The single-page layout uses
                // content_field_view1; the tab layouts use content_field_tab, plus
                // content_field_view2 for a dual pane's secondary screen or a tab container's
                // page. Fragments that are already added stay in place.
                if (screen.getLayoutId() == R.layout.haf_mainview_content) {
                    if (!screen.isAdded())
                        transaction.replace(R.id.content_field_view1, screen);
                } else if (screen.getLayoutId() == R.layout.haf_mainview_tab_scrollview_content || screen.getLayoutId() == R.layout.haf_mainview_tab_content) {
                    if (!screen.isAdded())
                        transaction.replace(R.id.content_field_tab, screen);
                    if (screen instanceof DualPaneScreen && !((DualPaneScreen) screen).getSecondaryScreen().isAdded())
                        transaction.replace(R.id.content_field_view2, ((DualPaneScreen) screen).getSecondaryScreen());
                    else if (screen instanceof TabContainer && !((TabContainer) screen).getPageListener().isAdded())
                        transaction.replace(R.id.content_field_view2, ((TabContainer) screen).getPageListener());
                }
                // commitAllowingStateLoss lets the swap happen even after the state was saved, and
                // executePendingTransactions attaches the fragments before onShown runs below.
                transaction.commitAllowingStateLoss();
                manager.executePendingTransactions();

                if (screen instanceof ClosableScreen) {
                    ((ClosableScreen) screen).onShown();
                } else if (screen instanceof TabContainer) {
                    ((TabContainer) screen).getPageListener().onShown();
                }

                setTitle(screen.getTitle());
                // The bar: a section's root shows the section's title, a screen opened in it its own.
                if (drawerMenu != null) {
                    drawerMenu.setCustomTitle(screen == getRootScreen(currentStack) ? null : screen.getTitle());
                }
            }
        }
    }


    private void setupActionBar() {

        contentContainer.postInvalidate();


        ActionBar bar = getSupportActionBar();
        bar.setDisplayUseLogoEnabled(true);
        setProgressBarIndeterminateVisibility(false);
        // A provider from the intent is kept; otherwise the application creates the drawer menu
        // provider.
        if (intentMenuProvider == null && !menuProviderFromIntent) {
            intentMenuProvider = TalnolorApplication.createDrawerMenuProvider(this);
        }

        // The bottom menu is built once, on the first layout.
        if (appMenuProvider == null) {
            setupNavigationMenu();
        }

        if (AppSettings.getInstance().getBoolean("USE_NAVIGATION_DRAWER", true)) {
            // The drawer is created once and then registered as a stack listener, which tells it
            // the current stack right away.
            if (drawerMenu == null) {

                // When both providers are TalnolorMenuProviders, the drawer lists the intent entries
                // first, then the app entries. Tags and titles are paired by index.
                if (appMenuProvider instanceof TalnolorMenuProvider && intentMenuProvider instanceof TalnolorMenuProvider) {
                    ((TalnolorMenuProvider) intentMenuProvider).prepareMenu(this);
                    List<String> tags = new ArrayList<>(((TalnolorMenuProvider) intentMenuProvider).getTags());
                    tags.addAll(((TalnolorMenuProvider) appMenuProvider).getTags());
                    List<String> titles = new ArrayList<>(((TalnolorMenuProvider) intentMenuProvider).getTitles());
                    titles.addAll(((TalnolorMenuProvider) appMenuProvider).getTitles());
                    drawerMenu = new NavigationDrawerDelegate(this, tags.toArray(new String[tags.size()]), titles.toArray(new String[titles.size()]), intentMenuProvider);
                } else {
                    // Otherwise the drawer entries come from the stack name and title arrays in
                    // the resources.
                    drawerMenu = new NavigationDrawerDelegate(this, R.array.haf_nav_stacknames, R.array.haf_nav_titles, intentMenuProvider);
                }
                addMenuListener(drawerMenu);

            }
            if (homeAsUpEnabled) {
                bar.setDisplayHomeAsUpEnabled(true);
            } else {
                // Without home-as-up the bar shows only the title and the drawer is locked, as
                // during widget configuration.
                bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                bar.setDisplayHomeAsUpEnabled(false);
                bar.setDisplayShowTitleEnabled(true);
                bar.setHomeButtonEnabled(false);
                drawerMenu.lockDrawer();
            }
        }
        updateScreenTitle();
    }

    private void setupNavigationMenu() {

        // The bottom menu view is appended to main_container when the application provides one and
        // the layout has that container.
        appMenuProvider = TalnolorApplication.createBottomMenuProvider(this);
        if(appMenuProvider != null) {
            ViewGroup mainContainer = (ViewGroup) findViewById(R.id.main_container);
            View menuView = appMenuProvider.getNavigationMenu(this, null);
            if (mainContainer != null && menuView != null) {
                mainContainer.addView(menuView);
            }
        }

    }

    /**
     * Aktualisiert Titel und Toolbar im UI-Thread, sobald ein Stack aktiv ist.
     */
    public void updateScreenTitle() {
        // There is nothing to update before a stack is current; the work runs on the UI thread and
        // blocks other callers for up to four seconds.
        if (getCurrentStack() != null) {
            runOnUiThreadAndWait(new ToolbarTask(this));
        }
    }

    // Layout

    public void setContentLayout(int layoutRes) {
        // Replaces the content with a fresh layout, in this order: fragments in the four
        // containers are closed and removed before their views are detached, the new layout is
        // inflated and attached, and the action bar is set up last. layoutReady is set at the
        // start.
        layoutReady = true;
        FragmentManager manager = getSupportFragmentManager();
        Fragment page1 = manager.findFragmentById(R.id.content_field_view1);
        Fragment infofield = manager.findFragmentById(R.id.content_field_view2);
        Fragment tabpage = manager.findFragmentById(R.id.content_field_tab);
        Fragment map = manager.findFragmentById(R.id.content_field_map);

        // Closable screens are closed before their fragments are removed.
        if (page1 != null && page1 instanceof ClosableScreen) {
            ((ClosableScreen) page1).close();
        }
        if (infofield != null && infofield instanceof ClosableScreen) {
            ((ClosableScreen) infofield).close();
        }

        if (page1 != null || infofield != null || tabpage != null || map != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (page1 != null) {
                transaction.remove(page1);
            }
            if (infofield != null) {
                transaction.remove(infofield);
            }
            if (tabpage != null) {
                transaction.remove(tabpage);
            }
            if (map != null) {
                transaction.remove(map);
            }
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
        }


        ViewGroup content;
        // On tablets the tablet main view is inflated and bound to the tablet manager whatever
        // layoutRes is; phones inflate the requested layout.
        if (AndroidUtils.testOverride) {
            content = (ViewGroup) getLayoutInflater().inflate(R.layout.haf_mainview, contentContainer, false);
            tabletManager.bindView(content);
        } else {
            content = (ViewGroup) getLayoutInflater().inflate(layoutRes, null);
        }


        // The first call installs the drawer layout, toolbar, banner and content frame; later
        // calls only swap the child of contentContainer.
        if (contentContainer == null) {
            setContentView(R.layout.haf_nav_drawer);

            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            if (Build.VERSION.SDK_INT >= 21) {
                // The status bar is transparent, so the drawer layout can draw its own status bar
                // background.
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.haf_statusbar_background));
            navigationBanner = (NavigationBannerView) findViewById(R.id.navigation_banner);
            navigationBanner.setAppContext(this);
            // The service may have connected before the banner existed, so its manager is handed
            // over here.
            if (navigationState != null) {
                navigationBanner.setNavigationManager(navigationState);
            }
            contentContainer = (ViewGroup) findViewById(R.id.content_frame);


            // Insets are requested again, so the drawer layout applies them to the new window
            // content.
            ViewCompat.requestApplyInsets(drawerLayout);

        }

        // Only the first child is replaced, so each call leaves a single content view.
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeViewAt(0);
        }

        contentContainer.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (AndroidUtils.testOverride) {
            tabletManager.updatePanes();
        }


        // The action bar is set up when it has no navigation items and the drawer is closed.
        if (getSupportActionBar().getNavigationItemCount() == 0 && (drawerMenu == null || !drawerMenu.isDrawerOpen())) {
            setupActionBar();
        }
    }



    /**
     * Zeigt eine Meldung an
     *
     * @param message  die Meldung
     * @param longTime true wenn die Meldung langer angezeigt werden soll
     */
    public void showMessage(String message, boolean longTime) {

        // May be called from any thread; the toast is made and shown on the UI thread.
        runOnUiThread(new MessageTask(this, message, longTime));

    }

    public BasicMapScreen getMapScreen() {
        return mapScreen;
    }

    public void setMapScreen(BasicMapScreen mapScreen) {
        this.mapScreen = mapScreen;
    }

    /**
     * Erzeugt ein neues Toast Objekt.
     *
     * @param message  die Meldung
     * @param showLong true wenn die Meldung langer angezeigt werden soll
     */
    public Toast makeToast(String message, boolean showLong) {
        Context context = getContext();
        // "<br>" tags become line breaks, so messages written with them show on separate lines.
        return Toast.makeText(context, message.replace("<br>", "\n"), showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void setNavigationBannerVisible(boolean visible) {
        if (navigationBanner != null) {
            navigationBanner.setVisible(visible);
        }
    }

    public AbstractNavigationManager getNavigationState() {
        return navigationState;
    }

    final void startBackgroundTask() {
        // Runs DataLoadTask on a new thread instead of on the UI thread.
        Thread task = new Thread(new DataLoadTask(this));
        task.start();
    }

    @SuppressLint("NewApi")
    private void saveConnectionGroups(ConnectionGroupConfigurations configs) {
        // Writes the groups as JSON to the private file con_groups.json, replacing its earlier
        // content. The lock is the interned string literal, so every block locking the same
        // literal waits for this one; write errors are only logged.
        final String fileName = "con_groups.json";
        synchronized (fileName) {
            try (OutputStreamWriter out = new OutputStreamWriter(openFileOutput(fileName, MODE_PRIVATE))) {
                new Gson().toJson(configs, out);
            } catch (IOException | JsonIOException exc) {
                Log.e("Cluster", "cannot write group configuration", exc);
            }
        }
    }




    /**
     * Starte die App Neu
     */
    public void restartApp() {
        this.finish();
        // The new task starts with TalnolorApp after this activity finishes.
        Intent startIntent = new Intent(this, TalnolorApp.class);
        startIntent.setAction(Intent.ACTION_MAIN);
        // CLEAR_TASK together with NEW_TASK removes the activities of the existing task before
        // TalnolorApp starts.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startIntent);
    }

    public void addMenuListener(MenuListener menuListener) {
        if (menuListener != null) {
            stackListeners.add(menuListener);
            // A new listener is told the current stack at once, on the calling thread, with null
            // as the old stack.
            menuListener.notifyStack(null, getCurrentStack());
        }
    }

    private void notifyStackChanged(String oldStack, String newStack) {
        if (stackListeners != null) {
            // Listeners are called later on the UI thread through StackChangedTask.
            runOnUiThread(new StackChangedTask(this, oldStack, newStack));
        }
    }

    public void updateTabletScreen(Screen next) {
        if (AndroidUtils.testOverride) {
            tabletManager.showOverlay(next);
        }
    }

    public boolean setTabletFullscreen(boolean fullscreen) {
        return AndroidUtils.testOverride && tabletManager.hideOverlay(fullscreen);
    }

    public boolean isTabletFullscreen() {
        return AndroidUtils.testOverride && tabletManager.isOverlayShowing();
    }

    public Screen getCurrentRootScreen() {
        // Expects the current stack to exist and hold at least one screen.
        return stacks.get(getCurrentStack()).get(0);
    }

    public void setBackPressEnabled(boolean backPress) {
        this.backPressEnabled = backPress;
    }

    public void addLifecycleListener(BaseLifecycleAction baseLifecycleAction) {
        lifecycleListeners.add(baseLifecycleAction);
    }

    public void removeLifecycleListener(BaseLifecycleAction initStartupAction) {
        lifecycleListeners.remove(initStartupAction);
    }


    @Override
    public void registerListener(PermissionResultListener listener) {
        appListeners.add(listener);
    }

    @Override
    public void unregisterListener(final PermissionResultListener listener) {
        // Removal is posted, so it lands after any result that PermissionResultTask is delivering.
        mainHandler.post(new PermissionPostTask(this, listener));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Listeners get the result after the main-thread work already in progress.
        mainHandler.post(new PermissionResultTask(this, requestCode, permissions, grantResults));
    }

    public Screen openConnection(ConnectionRequest request, boolean restore) {
        // restore is false, so the screen is shown only if the connection stack is current, and no
        // search starts.
        return openConnection(request, restore, null, false, false);
    }

    public Screen openConnection(ConnectionRequest request, boolean restore, Integer verbundId, boolean startSearch, boolean live) {
        return openConnectionWithOptions(request, restore, verbundId, startSearch, live, true);
    }

    public Screen openConnectionWithOptions(ConnectionRequest request, boolean restore, Integer verbundId, boolean startSearch, boolean live, boolean replaceStack) {
        // HOME_REQUEST_MODULE_AS_MAIN routes requests into the home stack's root, which must be a
        // ConnectionView2; that view applies the request and the search flags itself.
        if (AppSettings.getInstance().getBoolean("HOME_REQUEST_MODULE_AS_MAIN", false)) {
            switchStack("home");
            ConnectionView2 connectionView = (ConnectionView2) getCurrentRootScreen();

            // replaceStack shows the root again with mode 12; otherwise the root is only stored,
            // and mode 12 still makes it the single entry.
            if (replaceStack)
                showScreenInStack(connectionView, null, "home", 12);
            else
                pushScreen(connectionView, null, "home", 12);

            if (request != null) {
                connectionView.applyRequest(request, startSearch, live);
            }
            return connectionView;
        } else {
            ConnectionContext context = new ConnectionContext(this);
            if (request != null) {
                if (verbundId != null)
                    context.setRequest(request, verbundId);
                else
                    context.setRequest(request);
            }

            // Here restore is the enforceSwitch flag: true makes connection the current stack,
            // while false shows the screen only if connection is already current.
            if (replaceStack)
                showScreen(context, null, "connection", 12, restore);
            else
                pushScreen(context, null, "connection", 12);

            // When both flags are set, a search start wins over a live search.
            if (startSearch) {
                context.startSearch();
            } else if (live) {
                context.startLiveSearch();
            }
            return context;
        }
    }



    public void showStationTable(JourneyRequest searchRequest, boolean enforceSwitch) {
        showStationTableWithOptions(searchRequest, enforceSwitch, false, false);
    }

    public void showStationTableWithOptions(JourneyRequest searchRequest, boolean enforceSwitch, boolean startSearch, boolean keepTime) {
        StationTableRequestFragment stationTable;
        // A station table screen that is already open is reused; otherwise a new one is made.
        if (this.getCurrentScreen() instanceof StationTableRequestFragment) {
            stationTable = (StationTableRequestFragment) this.getCurrentScreen();
        } else {
            stationTable = new StationTableRequestFragment(this);
        }
        JourneyRequest search = new JourneyRequest(searchRequest);
        // keepTime keeps the time already set in the screen's own request.
        if(keepTime) {
            search.setDateTime(stationTable.getSearchRequest().getDateTime());
        }
        stationTable.setRequest(search);
        // With enforceSwitch, the screen becomes the departure root without being shown, and the
        // request is sent (from history when startSearch is set). Without it, the screen is shown
        // in the departure stack and nothing is sent.
        if (enforceSwitch) {
            pushScreen(stationTable, null, "departure", 12);
            if(startSearch) {
                stationTable.sendRequestFromHistory();
            } else {
                stationTable.sendRequestFromInput();
            }
        } else {
            showScreenInStack(stationTable, null, "departure", 12);
        }
    }

    public abstract de.talnolor.main.MenuItem2 getAppSettings();

    // Helpers of the activity

    /**
     * Runs a runnable on the UI thread and wakes the thread that waits for it.
     */
    static class UiThreadWaiter implements Runnable {
        final TalnolorBaseApp app;
        final Runnable runnable;

        UiThreadWaiter(TalnolorBaseApp app, Runnable runnable) {
            this.app = app;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                // notifyAll runs in finally, so the waiting thread wakes even if the runnable
                // throws.
                runnable.run();
            } finally {
                // This monitor is free only once the caller is inside wait, which keeps the notify
                // from being lost.
                synchronized (this) {
                    notifyAll();
                }
            }
        }
    }

    /**
     * The start: runs the startup tasks with the progress indicator on, then shows what the intent
     * asks for or, without such a request, the current stack.
     */
    static class BackgroundWorker implements Runnable {
        final TalnolorBaseApp app;

        BackgroundWorker(TalnolorBaseApp app) {
            this.app = app;
        }

        @Override
        public void run() {
            // The UI start steps run once per instance, and each blocks this worker thread for up
            // to four seconds.
            if (!app.startupDone) {
                ActivityHost host = new ActivityHost(app);
                app.runOnUiThreadAndWait(new ProgressIndicatorRunnable(host));
                app.runOnUiThreadAndWait(new MapScreenRunnable(host));
                app.startupDone = true;
            }
            // Both flags are set before DataLoadTask is posted, so from then on onStart and
            // onNewIntent see the data as loaded.
            app.initialized = true;
            app.dataLoaded.set(true);
            app.runOnUiThread(new DataLoadTask(app));
        }
    }

    /**
     * Shows the screen the intent asks for, else (unless the default start is off) the current
     * stack.
     */
    static class DataLoadTask implements Runnable {
        final TalnolorBaseApp app;

        DataLoadTask(TalnolorBaseApp app) {
            this.app = app;
        }

        @Override
        public void run() {
            // When restoreEnabled is false and the intent shows nothing, the screen stays as it
            // is.
            if (!app.handleIntent() && app.restoreEnabled) {
                app.switchStack(app.currentStack);
            }
        }
    }

    /**
     * Shows a screen that was put on a stack: on tablets through the panes, else as the content.
     */
    static class ScreenUpdateTask implements Runnable {
        final TalnolorBaseApp app;
        final Screen screen;
        final boolean update;
        final int flags;

        ScreenUpdateTask(TalnolorBaseApp app, Screen screen, boolean update, int flags) {
            this.app = app;
            this.screen = screen;
            this.update = update;
            this.flags = flags;
        }

        @Override
        public void run() {
            // A null screen or a finishing activity ends the task here, so a null next from
            // switchStack shows nothing.
            if (screen == null || app.isFinishing()) {
                return;
            }
            // Tablets set currentScreen before updating the panes. Phones set it after
            // showFragment, which compares the new screen with the old current one.
            if (AndroidUtils.testOverride) {
                app.currentScreen = screen;
                app.tabletManager.updateStack(flags, !update);
            } else {
                app.showFragment(screen);
                app.currentScreen = screen;
            }
            app.updateToolbar();
            app.updateNavigationDrawer();
            // The options menu is rebuilt for the new screen.
            app.supportInvalidateOptionsMenu();
        }
    }

    /**
     * Shows a dialog screen over the current screen.
     */
    static class DialogTask implements Runnable {
        final TalnolorBaseApp app;
        final DialogScreen dialog;

        DialogTask(TalnolorBaseApp app, DialogScreen dialog) {
            this.app = app;
            this.dialog = dialog;
        }

        @Override
        public void run() {
            // pendingDialog is set before show, so a back press right away reaches the dialog.
            app.pendingDialog = dialog;
            dialog.show(app.getSupportFragmentManager(), null);
        }
    }

    /**
     * Shows a screen that is kept off the stacks: a tablet panel, or else a dialog.
     */
    static class ScreenShowTask implements Runnable {
        final TalnolorBaseApp app;
        final Screen screen;

        ScreenShowTask(TalnolorBaseApp app, Screen screen) {
            this.app = app;
            this.screen = screen;
        }

        @Override
        public void run() {
            // Panel-only screens on tablets go to the overlay; anything else is shown as a dialog
            // and becomes the pending dialog.
            if (AndroidUtils.testOverride && screen.isPanelOnly()) {
                app.updateTabletScreen(screen);
            } else {
                app.pendingDialog = screen;
                screen.show(app.getSupportFragmentManager(), null);
            }
        }
    }

    static class StackUiTask implements Runnable {
        final TalnolorBaseApp app;
        final Stack<Screen> stack;

        StackUiTask(TalnolorBaseApp app, Stack<Screen> stack) {
            this.app = app;
            this.stack = stack;
        }

        @Override
        public void run() {
            // Rebuilds the tablet stack UI with flags 0.
            app.tabletManager.updateStack(0, false);
        }
    }

    /**
     * Puts the current screen's title into the action bar and updates toolbar and drawer.
     */
    static class ToolbarTask implements Runnable {
        final TalnolorBaseApp app;

        ToolbarTask(TalnolorBaseApp app) {
            this.app = app;
        }

        @Override
        public void run() {
            // Runs only after setContentLayout has made a container and a screen is current; a
            // screen without a title keeps the old one.
            if (app.currentScreen != null && app.contentContainer != null) {
                if (app.currentScreen.getTitle() != null) {
                    app.setTitle(app.currentScreen.getTitle());
                }
                app.updateToolbar();
                app.updateNavigationDrawer();
            }
        }
    }

    static class MessageTask implements Runnable {
        final TalnolorBaseApp app;
        final String message;
        final boolean longTime;

        MessageTask(TalnolorBaseApp app, String message, boolean longTime) {
            this.app = app;
            this.message = message;
            this.longTime = longTime;
        }

        @Override
        public void run() {
            app.makeToast(message, longTime).show();
        }
    }

    static class StackChangedTask implements Runnable {
        final TalnolorBaseApp app;
        final String oldStack, newStack;

        StackChangedTask(TalnolorBaseApp app, String oldStack, String newStack) {
            this.app = app;
            this.oldStack = oldStack;
            this.newStack = newStack;
        }

        @Override
        public void run() {
            // A copy is iterated, so listeners may add or remove listeners while they are being
            // told.
            for (MenuListener listener : new ArrayList<>(app.stackListeners)) {
                listener.notifyStack(oldStack, newStack);
            }
        }
    }

    static class PermissionPostTask implements Runnable {
        final TalnolorBaseApp app;
        final PermissionResultListener listener;

        PermissionPostTask(TalnolorBaseApp app, PermissionResultListener listener) {
            this.app = app;
            this.listener = listener;
        }

        @Override
        public void run() {
            app.appListeners.remove(listener);
        }
    }

    static class PermissionResultTask implements Runnable {
        final TalnolorBaseApp app;
        final int requestCode;
        final String[] permissions;
        final int[] grantResults;

        PermissionResultTask(TalnolorBaseApp app, int requestCode, String[] permissions, int[] grantResults) {
            this.app = app;
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }

        @Override
        public void run() {
            // A copy is iterated, so a listener may unregister itself during the call.
            for (PermissionResultListener listener : new ArrayList<>(app.appListeners)) {
                listener.onPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    static class QuitPositiveListener implements DialogInterface.OnClickListener {
        final TalnolorBaseApp app;

        QuitPositiveListener(TalnolorBaseApp app) {
            this.app = app;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The confirm dialog's yes ends the app; no only dismisses the dialog.
            app.finishApp();
        }
    }

    static class QuitNegativeListener implements DialogInterface.OnClickListener {
        final TalnolorBaseApp app;

        QuitNegativeListener(TalnolorBaseApp app) {
            this.app = app;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Disarms the second back press when its time is up.
     */
    static class BackPressTimer extends CountDownTimer {
        final TalnolorBaseApp app;

        BackPressTimer(TalnolorBaseApp app, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.app = app;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Disarms the pending second back press.
            app.backPressArmed = false;
        }
    }

    /**
     * Run when the widget is configured: reports success to the widget host and closes.
     */
    public static class WidgetConfigCallback implements LocationFilter {
        final TalnolorBaseApp app;
        final int widgetId;
        final Intent intent;

        WidgetConfigCallback(TalnolorBaseApp app, int widgetId, Intent intent) {
            this.app = app;
            this.widgetId = widgetId;
            this.intent = intent;
        }

        /** The tapped favourite is what the widget shows; the set-up ends. */
        @Override
        public void onItemClick(ViewGroup parent, View view, int position) {
            // Only taps on history item views count. The favourite is stored for the widget,
            // RESULT_OK with the widget id replaces the cancel result, and the activity ends.
            if (view instanceof HistoryItemView) {
                WidgetUpdateManager.getInstance(app).setFavorite(widgetId, ((HistoryItemView) view).getHistoryItem());
                app.setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
                app.finish();
            }
        }
    }

    /**
     * Opens the push centre for a tapped line notification.
     */
    static class LineNotificationTask implements Runnable {
        final TalnolorBaseApp app;
        final String sid;

        LineNotificationTask(TalnolorBaseApp app, String sid) {
            this.app = app;
            this.sid = sid;
        }

        @Override
        public void run() {
            // Shown with mode 12, so the push stack holds only the push centre.
            app.showScreenInStack(new PushCenterLoadTask(app, null), null, "push", 12);
        }
    }

    /**
     * Holds the navigation state of the bound navigation service.
     */
    static class NavigationServiceConnection implements ServiceConnection {
        final TalnolorBaseApp app;

        NavigationServiceConnection(TalnolorBaseApp app) {
            this.app = app;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's LocalBinder, so the service must run in this
            // process.
            app.navigationState = ((NavigationService.LocalBinder) service).getNavigationManager();
            // Without a banner yet, setContentLayout hands the manager over later.
            if (app.navigationBanner != null) {
                app.navigationBanner.setNavigationManager(app.navigationState);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            app.navigationState = null;
        }
    }

    // Startup tasks

    /**
     * Initializes the app when the activity runs under another Application than
     * TalnolorApplication.
     */
    static class SetupStartupTask implements Runnable {
        final TalnolorBaseApp app;

        SetupStartupTask(TalnolorBaseApp app) {
            this.app = app;
        }

        static void register(TalnolorBaseApp app, StartupTasks startup) {
            startup.addTask(new SetupStartupTask(app));
        }

        @Override
        public void run() {
            // Initialisation runs only when the Application object is not a TalnolorApplication.
            if (!(app.getApplication() instanceof TalnolorApplication)) {
                TalnolorApplication.initialize(app);
            }
        }
    }

    /**
     * Lets the user pick a profile preset.
     */
    static class PresetStartupTask implements Runnable {
        final TalnolorBaseApp app;
        final StartupTasks startup;
        final ProfilePresetManager manager;

        PresetStartupTask(TalnolorBaseApp app, StartupTasks startup, ProfilePresetManager manager) {
            this.app = app;
            this.startup = startup;
            this.manager = manager;
        }

        @Override
        public void run() {
            // Shows the preset dialog without a callback.
            manager.showPresetDialog(null);
        }
    }

    /**
     * The map needs no preparation before its first screen on this build.
     */
    static class MapStartupTask implements Runnable {
        final TalnolorBaseApp app;
        final StartupTasks startup;

        MapStartupTask(TalnolorBaseApp app, StartupTasks startup) {
            this.app = app;
            this.startup = startup;
        }

        @Override
        public void run() {
        }
    }

    /**
     * Later starts of the same activity: the map is already prepared.
     */
    static class MapStartupTaskAlt extends MapStartupTask {
        MapStartupTaskAlt(TalnolorBaseApp app, StartupTasks startup) {
            super(app, startup);
        }
    }

    /**
     * Sets up the location provider so that a position is at hand when the first screen asks.
     */
    static class LocationStartupTask implements Runnable {
        final TalnolorBaseApp app;
        final StartupTasks startup;

        LocationStartupTask(TalnolorBaseApp app, StartupTasks startup) {
            this.app = app;
            this.startup = startup;
        }

        @Override
        public void run() {
            // Getting the instance is enough to create the provider early.
            LocationProviderFactory.getInstance(app);
        }
    }

    /**
     * Marks the first start as done by storing the version that ran it.
     */
    static class FinalStartupTask implements Runnable {
        final TalnolorBaseApp app;
        final StartupTasks startup;

        FinalStartupTask(TalnolorBaseApp app, StartupTasks startup) {
            this.app = app;
            this.startup = startup;
        }

        @Override
        public void run() {
            // The stored version ends the first start for onCreate's check.
            PreferenceManager.getStore("firststart").put("version", de.talnolor.android.BuildConfig.VERSION_NAME);
        }
    }
}
