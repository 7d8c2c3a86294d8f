package de.talnolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import de.talnolor.android.arriva.R;
import de.talnolor.main.TalnolorApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TalnolorBaseAppTest {

    private final ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class);

    /**
     * Starts the app from the launcher and waits until the start has shown its first screen.
     */
    private TalnolorApp start() throws InterruptedException {
        TalnolorApp app = controller.setup().get();
        for (int i = 0; i < 250 && app.getCurrentScreen() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return app;
    }

    @Test
    public void startsWithTheMainSectionAndItsDrawerEntries() throws InterruptedException {
        TalnolorApp app = start();
        assertEquals("connection", app.getCurrentStack());
        assertNotNull(app.getCurrentScreen());
        assertTrue(app.getCurrentScreen().isAdded());
        ListView drawer = app.findViewById(R.id.drawer_list);
        int entries = app.getResources().getStringArray(R.array.haf_nav_stacknames).length;
        assertEquals(entries + drawer.getHeaderViewsCount(), drawer.getAdapter().getCount());
    }

    @Test
    public void aDrawerEntrySwitchesTheSection() throws InterruptedException {
        TalnolorApp app = start();
        ListView drawer = app.findViewById(R.id.drawer_list);
        int position = drawer.getHeaderViewsCount()
                + Arrays.asList(app.getResources().getStringArray(R.array.haf_nav_stacknames)).indexOf("departure");
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("departure", sent.getStringExtra("EXTRA_STACK"));
        controller.newIntent(sent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("departure", app.getCurrentStack());
        assertEquals(app.getRootScreen("departure"), app.getCurrentScreen());
        assertEquals(app.getResources().getStringArray(R.array.haf_nav_titles)[position - drawer.getHeaderViewsCount()],
                app.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backOnTheMainSectionFollowsTheQuitMode() throws InterruptedException {
        TalnolorApp app = start();
        AppSettings.getInstance().values.setProperty("QUIT_CONFIRM_MODE", "back");

        app.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isFinishing());
        assertTrue(((TalnolorBaseApp) app).backPressArmed);

        app.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isFinishing());
    }
}
