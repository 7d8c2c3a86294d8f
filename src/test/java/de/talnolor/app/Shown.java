package de.talnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.text.Layout;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.history.HistoryList;
import de.talnolor.data.history.RelationHistoryManager;
import de.talnolor.emergencycontact.storage.EmergencyContactRepository;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.maps.utils.PlanLoader;
import de.talnolor.navigation.NavigationService;
import de.talnolor.reviews.ReviewController;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.utils.ProfilePresetManager;
import de.talnolor.voice.VoiceOutputManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Test helper: what a user sees of a view tree (shown views only), taps on it, waiting while the main looper
 * runs, and the rule that starts the app in the job tests and leaves it as a user leaving the app would.
 */
public final class Shown {

    private Shown() {
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Whether the view's text, as laid out, breaks its lines only between words. */
    public static boolean wordsWhole(TextView label) {
        Layout lines = label.getLayout();
        for (int i = 0; i < lines.getLineCount() - 1; i++) {
            if (!Character.isWhitespace(lines.getText().charAt(lines.getLineEnd(i) - 1))) {
                return false;
            }
        }
        return true;
    }

    /** The shown views of the type, in layout order. */
    public static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (view == null || !view.isShown()) {
            return found;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The shown view with the id; fails if none shows. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(View root, int id) {
        for (View view : views(root, View.class)) {
            if (view.getId() == id) {
                return (T) view;
            }
        }
        throw new AssertionError("not shown: " + RuntimeEnvironment.getApplication().getResources().getResourceName(id));
    }

    /** The page at the address, as its server answers it; fails unless it answers 200. */
    public static String page(String url) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The root of what is on top of the activity: the latest dialog while it shows, else the activity's window. */
    public static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Taps the shown view with the text (or the tappable view or list row around it); false if none that shows it takes the tap. */
    public static boolean tap(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && tapAt(view)) {
                return true;
            }
        }
        return false;
    }

    private static boolean tapAt(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                return list.performItemClick(view, position, list.getItemIdAtPosition(position));
            }
            view = (View) view.getParent();
        }
        return view.performClick();
    }

    /** Opens the side drawer, scrolls to the section with the title and taps it; what it starts reaches the activity. */
    public static void drawer(ActivityController<? extends TalnolorBaseApp> controller, String title) throws InterruptedException {
        TalnolorBaseApp app = controller.get();
        ListView list = app.findViewById(R.id.drawer_list);
        View drawer = list;
        while (!(drawer.getParent() instanceof DrawerLayout)) {
            drawer = (View) drawer.getParent();
        }
        ((DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
        waitFor(() -> {
            if (!texts(list).contains(title)) {
                list.scrollListBy(list.getHeight() / 2);
            }
            return texts(list).contains(title);
        });
        if (!tap(list, title)) {
            throw new AssertionError("no drawer entry " + title + " in " + texts(list));
        }
        Intent sent = shadowOf(app).getNextStartedActivity();
        if (sent != null) {
            controller.newIntent(sent);
        }
        // the drawer slides shut: its slide moves on as a frame draws it, which the host here draws not
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((DrawerLayout) drawer.getParent()).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A search on the planner form that the app shows, from the stop to the stop at the time. */
    public static void search(TalnolorBaseApp app, String from, String to, DateTime time) {
        ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
        form.getRequest().setStart(new Location(from));
        form.getRequest().setTarget(new Location(to));
        form.getRequest().setDateTime(time);
        views(form.getView(), Button.class).get(0).performClick();
    }

    /** Picks Current position as the planner form's start on its input screen, then searches to the destination at the time. */
    public static void searchFromHere(TalnolorBaseApp app, String to, DateTime time) throws InterruptedException {
        ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
        views(form.getView(), TextView.class).get(0).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof InputScreen && texts(app.getCurrentScreen().getView()).contains("Current position"));
        assertTrue(tap(app.getCurrentScreen().getView(), "Current position"));
        waitFor(() -> app.getCurrentScreen() == form);
        form.getRequest().setTarget(new Location(to));
        form.getRequest().setDateTime(time);
        views(form.getView(), Button.class).get(0).performClick();
    }

    /** Waits for the connections that the app lists and opens the details of the first. */
    public static void firstDetails(TalnolorBaseApp app) throws InterruptedException {
        waitFor(() -> !views(app.getCurrentScreen().getView(), ConnectionView.class).isEmpty());
        views(app.getCurrentScreen().getView(), ConnectionView.class).get(0).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && app.getCurrentScreen().getView() != null);
    }

    /**
     * Android binds the navigation service that the activity asks for; Robolectric, the host here, hands a bound
     * service's binder over only when told which.
     */
    public static void bindServices() {
        NavigationService service = Robolectric.buildService(NavigationService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NavigationService.class), service.onBind(null));
    }

    /** A GPS fix of the device at the point. */
    public static void setPosition(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Selects the options menu's shown entry with the title, as a tap on it does. */
    public static void menu(Activity activity, String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && title.contentEquals(menu.getItem(i).getTitle())) {
                assertTrue(activity.onOptionsItemSelected(menu.getItem(i)));
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Where the text view's text starts in its window. */
    public static int textLeft(TextView text) {
        int[] at = new int[2];
        text.getLocationInWindow(at);
        return at[0] + text.getTotalPaddingLeft();
    }

    /** The view as it is drawn. */
    public static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The window's pixel at a line's right end against the one just above it, as hex when they are the same, or null. */
    public static String lineNotDrawn(View line) {
        int[] at = new int[2];
        line.getLocationInWindow(at);
        Bitmap window = drawn(line.getRootView());
        int right = at[0] + line.getWidth() - 1;
        return window.getPixel(right, at[1]) == window.getPixel(right, at[1] - 1) ? Integer.toHexString(window.getPixel(right, at[1])) : null;
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The rule of the job tests. {@link #start} starts an activity as the launcher would and waits for its first
     * screen. After the test each started activity is left as a user leaves the app (paused, stopped and
     * destroyed), the main looper runs until the app's background tasks have ended, and the next test starts
     * from what a new process of the app would (Robolectric runs every test in one process, each with a new
     * application).
     */
    public static final class App extends ExternalResource {

        private final List<ActivityController<?>> started = new ArrayList<>();

        public <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws InterruptedException {
            if (intent != null && intent.getComponent() == null) {
                intent.setClassName(RuntimeEnvironment.getApplication(), type.getName());
            }
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            if (controller.get() instanceof TalnolorBaseApp) {
                waitFor(() -> ((TalnolorBaseApp) controller.get()).getCurrentScreen() != null);
                // a first start asks for a profile: the standard one
                tap(top(controller.get()), "Standard");
                shadowOf(Looper.getMainLooper()).idle();
            }
            return controller;
        }

        @Override
        protected void before() throws Exception {
            newProcess();
            bindServices();
        }

        @Override
        protected void after() {
            for (int i = started.size() - 1; i >= 0; i--) {
                started.get(i).close();
            }
            // AsyncTask runs the app's tasks one after the other: once this one runs, those before it have ended.
            AtomicBoolean ended = new AtomicBoolean();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> ended.set(true));
            try {
                waitFor(ended::get);
                newProcess();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The shipped settings, the stored histories, the server clock, and no singleton or dialog of an earlier application. */
        public static void newProcess() throws Exception {
            AppSettings.init(RuntimeEnvironment.getApplication());
            DateTime.setServerTime(new DateTime(System.currentTimeMillis()));
            for (HistoryList<?> list : List.of(FavoriteManager.getLocationHistory(), FavoriteManager.getStationHistory(),
                    FavoriteManager.getConnectionHistory(), FavoriteManager.getStationTableHistory(), FavoriteManager.getStoredConnections(),
                    RelationHistoryManager.getConnectionRelations(), RelationHistoryManager.getStationTableRelations())) {
                list.reload();
            }
            for (Field field : List.of(LocationProviderFactory.class.getDeclaredField("instance"), VoiceOutputManager.class.getDeclaredField("instance"),
                    EmergencyContactRepository.class.getDeclaredField("instance"), de.talnolor.data.takemethere.FavoriteManager.class.getDeclaredField("instance"),
                    ReviewController.class.getDeclaredField("instance"), ProfilePresetManager.class.getDeclaredField("presetDialog"),
                    PlanLoader.class.getDeclaredField("plans"))) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}
