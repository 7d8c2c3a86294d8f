/*
 * Runs the app with the StandInServer from StandIns and checks the rating prompt on a connection's
 * details. The prompt appears on the third showing. A like then leads to a view intent for the
 * app's store page and turns the prompt off, while a dislike leads to a mail intent to the
 * feedback address. promptOnTheThirdDetails searches, opens the first details, and shows them
 * again twice by switching stacks, asserting that the prompt is absent the first two times.
 */
package de.talnolor.reviews.view;

import static de.talnolor.app.Shown.firstDetails;
import static de.talnolor.app.Shown.search;
import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.main.TalnolorApp;
import de.talnolor.nav.Screen;
import de.talnolor.reviews.ReviewController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    /**
     * Starts the activity under test for each test.
     */
    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void afterThreeConnectionDetailsALikeLeadsToTheStorePage() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            promptOnTheThirdDetails(controller);

            assertTrue(tap(app.getCurrentScreen().getView(), "Yes!"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Would you rate the app in the store?"));
            assertTrue(tap(app.getCurrentScreen().getView(), "Rate now"));
            // The store link is recorded as a started activity by the shadow, so the test reads
            // its action and data from there.
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=de.talnolor.android.arriva", store.getDataString());
            // Rating ends the prompt both on screen and in ReviewController, so it is not offered
            // again.
            assertFalse(texts(app.getCurrentScreen().getView()).contains("Would you rate the app in the store?"));
            assertFalse(ReviewController.getInstance(app).shouldShowPrompt());
        }
    }

    @Test
    public void aDislikeSendsTheFeedbackMailToTheAppsFeedbackAddress() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            promptOnTheThirdDetails(controller);

            assertTrue(tap(app.getCurrentScreen().getView(), "Not really"));
            assertTrue(texts(app.getCurrentScreen().getView()).contains("Would you tell us what we can do better?"));
            assertTrue(tap(app.getCurrentScreen().getView(), "Send feedback"));
            Intent mail = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // The mail goes out as a mailto URI to the app's feedback address, with SENDTO so that
            // only mail apps take it.
            assertEquals("mailto:feedback@localhost", mail.getDataString());
        }
    }

    /** A search's first details, seen again after a look at the favourites until the third time, which shows the prompt. */
    private static void promptOnTheThirdDetails(ActivityController<TalnolorApp> controller) throws InterruptedException {
        TalnolorApp app = controller.get();
        search(app, "Westfield", "University", DateTime.parse("2026-12-16 07:40"));
        firstDetails(app);
        Screen details = app.getCurrentScreen();
        // Each pass counts one showing of the same details. Passes 2 and 3 leave for favourites
        // and come back, so the details are shown again rather than opened anew.
        for (int seen = 1; seen <= 3; seen++) {
            if (seen > 1) {
                controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
                waitFor(() -> "favorites".equals(app.getCurrentStack()));
                controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "connection"));
                // Waits until the very same Screen object is current and has a view again.
                waitFor(() -> app.getCurrentScreen() == details && details.getView() != null);
            }
            // The prompt must be absent on passes 1 and 2 and present on pass 3.
            assertEquals(seen == 3, texts(details.getView()).contains("Do you like the app?"));
        }
    }
}
