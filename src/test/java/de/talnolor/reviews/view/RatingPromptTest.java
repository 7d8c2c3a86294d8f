package de.talnolor.reviews.view;

import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.main.TalnolorApp;
import de.talnolor.nav.Screen;
import de.talnolor.reviews.ReviewController;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.ui.view.ConnectionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    /** The controller is kept for the process; each test's app counts in its own store. */
    @Before
    public void forgetController() throws Exception {
        Field instance = ReviewController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void afterThreeConnectionDetailsALikeLeadsToTheStorePage() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
            TalnolorApp app = controller.get();
            waitFor(() -> app.getCurrentScreen() != null);
            ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
            form.getRequest().setStart(new Location("Westfield"));
            form.getRequest().setTarget(new Location("University"));
            form.getRequest().setDateTime(DateTime.parse("2026-12-16 07:40"));
            views(form.getView(), Button.class).get(0).performClick();
            waitFor(() -> !views(app.getCurrentScreen().getView(), ConnectionView.class).isEmpty());
            views(app.getCurrentScreen().getView(), ConnectionView.class).get(0).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof ConnectionDetailsFragment && app.getCurrentScreen().getView() != null);
            Screen details = app.getCurrentScreen();
            // the details seen again after a look at the favourites, until the third time
            for (int seen = 1; seen <= 3; seen++) {
                if (seen > 1) {
                    controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
                    waitFor(() -> "favorites".equals(app.getCurrentStack()));
                    controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "connection"));
                    waitFor(() -> app.getCurrentScreen() == details && details.getView() != null);
                }
                assertEquals(seen == 3, texts(details.getView()).contains("Do you like the app?"));
            }

            assertTrue(tap(app.getCurrentScreen().getView(), "Yes!"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Would you rate the app in the store?"));
            assertTrue(tap(app.getCurrentScreen().getView(), "Rate now"));
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=de.talnolor.android.arriva", store.getDataString());
            assertFalse(texts(app.getCurrentScreen().getView()).contains("Would you rate the app in the store?"));
            assertFalse(ReviewController.getInstance(app).shouldShowPrompt());
        }
    }
}
