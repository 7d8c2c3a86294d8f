/*
 * Runs the main activity under Robolectric through the Shown.App rule. The tests check which
 * section it starts in, how many drawer rows it shows, where it starts once the main-section
 * setting is gone, and the two-step back press on the main section. All settings come from the
 * AppSettings singleton, which the tests change in place either before starting the activity or
 * after it.
 */
package de.talnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import de.talnolor.android.arriva.R;
import de.talnolor.main.TalnolorApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalnolorBaseAppTest {

    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void startsWithTheMainSectionAndItsDrawerEntries() throws InterruptedException {
        // run.start hands back the activity's controller, and get() yields the started activity.
        TalnolorApp app = run.start(TalnolorApp.class, null).get();
        assertEquals("connection", app.getCurrentStack());
        assertNotNull(app.getCurrentScreen());
        assertTrue(app.getCurrentScreen().isAdded());
        ListView drawer = app.findViewById(R.id.drawer_list);
        int entries = app.getResources().getStringArray(R.array.haf_nav_stacknames).length;
        // The adapter's count includes the list's header views, so the expected count adds them to
        // the number of section names in the string array. For example, 5 names and 1 header must
        // give 6 rows.
        assertEquals(entries + drawer.getHeaderViewsCount(), drawer.getAdapter().getCount());
    }

    @Test
    public void settingsWithoutAMainSectionStartWithTheJourneyPlanner() throws InterruptedException {
        // The key is removed before the activity starts, because the starting section is chosen
        // during start-up. The assertion message prints the top screen's texts so that a failure
        // shows what was shown instead.
        AppSettings.getInstance().remove("MAIN_STACK");
        TalnolorApp app = run.start(TalnolorApp.class, null).get();
        assertTrue(Shown.texts(Shown.top(app)).toString(), Shown.texts(Shown.top(app)).contains("Journey planner"));
    }

    @Test
    public void backOnTheMainSectionFollowsTheQuitMode() throws InterruptedException {
        TalnolorApp app = run.start(TalnolorApp.class, null).get();
        // The mode is set after start-up and still takes effect, so the back handling reads it
        // when the key is pressed.
        AppSettings.getInstance().values.setProperty("QUIT_CONFIRM_MODE", "back");

        app.onBackPressed();
        // Idling the main looper runs the work posted by the back press before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isFinishing());
        // A first press only arms the quit. The cast reaches backPressArmed on the base class, and
        // the second press then finishes the activity.
        assertTrue(((TalnolorBaseApp) app).backPressArmed);

        app.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isFinishing());
    }
}
