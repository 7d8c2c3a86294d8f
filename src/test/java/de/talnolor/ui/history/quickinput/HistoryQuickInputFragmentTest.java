package de.talnolor.ui.history.quickinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.LocalHciServer;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.stationtable.request.StationTableRequestFragment;
import de.talnolor.ui.stationtable.view.StationTableResultView;
import de.talnolor.ui.view.FavoriteAndDistanceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoryQuickInputFragmentTest {

    private static final String BOARD = "{\"ver\":\"1.1\",\"err\":\"OK\",\"svcResL\":[{\"meth\":\"StationBoard\",\"err\":\"OK\",\"res\":{"
            + "\"common\":{\"locL\":[{\"lid\":\"A=1@O=Main Station@L=8011160@\",\"type\":\"S\",\"name\":\"Main Station\"}],"
            + "\"prodL\":[{\"name\":\"Bus 42\",\"line\":\"42\",\"cat\":\"Bus\",\"cls\":16}]},"
            + "\"jnyL\":[{\"jid\":\"1\",\"prodX\":0,\"dirTxt\":\"Airport\",\"stbStop\":{\"locX\":0,\"dTimeS\":\"081500\"}}]}}]}";

    private static void waitForBoard(TalnolorApp app) throws InterruptedException {
        waitForScreen(app, StationTableResultView.class);
    }

    private static void waitForScreen(TalnolorApp app, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 250 && !(type.isInstance(app.getCurrentScreen()) && app.getCurrentScreen().getView() != null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aBoardSearchIsListedInTheFavoritesAndOpensItsBoardAgain() throws Exception {
        try (LocalHciServer server = new LocalHciServer(request -> BOARD)) {
            ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
            TalnolorApp app = controller.get();
            waitForScreen(app, Object.class);
            Location station = new Location("Main Station", "A=1@O=Main Station@L=8011160@");
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "departure"));
            waitForScreen(app, StationTableRequestFragment.class);
            StationTableRequestFragment form = (StationTableRequestFragment) app.getCurrentScreen();
            form.setRequest(new JourneyRequest(station, null, true));
            form.getView().findViewById(R.id.button_search).performClick();
            waitForBoard(app);

            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup list = app.getCurrentScreen().getView().findViewById(R.id.list_history);
            View row = list.getChildAt(0);
            assertEquals("Main Station", ((TextView) row.findViewById(R.id.text_history_item_from)).getText().toString());

            ((FavoriteAndDistanceView) row.findViewById(R.id.location_compass_favorite)).getFavoriteButton().performClick();
            assertTrue(FavoriteManager.isFavorite(new JourneyRequest(station, null, true)));

            list.getChildAt(0).performClick();
            waitForBoard(app);
            assertEquals("departure", app.getCurrentStack());
            assertTrue(app.getCurrentScreen() instanceof StationTableResultView);
            assertEquals("Main Station", ((StationTableRequestFragment) app.getRootScreen("departure")).buildRequest().getLocation().getName());
            assertEquals(2, server.requests.size());
        }
    }
}
