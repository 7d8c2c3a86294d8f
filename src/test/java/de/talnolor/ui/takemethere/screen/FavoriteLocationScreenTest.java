package de.talnolor.ui.takemethere.screen;

import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.texts;
import static de.talnolor.app.Shown.top;
import static de.talnolor.app.Shown.view;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.data.Location;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.takemethere.FavoriteManager;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.view.DialTakeMeThereItemView;
import de.talnolor.utils.TakeMeThereIconProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteLocationScreenTest {

    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void renamingAPlaceToATakenNameAsksBeforeReplacingIt() throws Exception {
        // the other place is offered from the place history; the server answers the searches the input screen starts on its own
        de.talnolor.data.history.FavoriteManager.getLocationHistory().add(new HistoryEntry(new Location("Airport", "A=1@O=Airport@L=200@")));
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = run.start(TalnolorApp.class, null);
            TalnolorApp app = controller.get();
            String[] icons = new TakeMeThereIconProvider(app).getIconIds();
            FavoriteManager places = FavoriteManager.getInstance();
            places.add(new TakeMeThereItem("Home", icons[0], new Location("Main Station", "A=1@O=Main Station@L=100@"), 0));
            places.add(new TakeMeThereItem("Work", icons[1], new Location("Harbour Gate", "A=1@O=Harbour Gate@L=300@"), 1));

            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "favorites"));
            waitFor(() -> "favorites".equals(app.getCurrentStack()));
            assertTrue(tap(app.getCurrentScreen().getView(), "Connections"));
            waitFor(() -> !views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class).isEmpty());
            for (DialTakeMeThereItemView place : views(app.getCurrentScreen().getView(), DialTakeMeThereItemView.class)) {
                if ("Work".equals(String.valueOf(place.getContentDescription()))) place.performLongClick();
            }
            waitFor(() -> app.getCurrentScreen() instanceof FavoriteLocationScreen);
            FavoriteLocationScreen editor = (FavoriteLocationScreen) app.getCurrentScreen();
            ((EditText) view(editor.getView(), R.id.input_takemethere_name)).setText("Home");

            // another place, picked on the input screen, before saving
            view(editor.getView(), R.id.button_takemethere_location).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
            views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("");
            waitFor(() -> tap(app.getCurrentScreen().getView(), "Airport"));
            waitFor(() -> app.getCurrentScreen() == editor && editor.getView() != null);
            assertEquals("Airport", ((TextView) view(editor.getView(), R.id.button_takemethere_location)).getText().toString());
            assertEquals("Work", places.get(1).getName());

            assertTrue(tap(editor.getView(), "Save"));
            waitFor(() -> texts(top(app)).contains("A favourite named Home already exists. Replace it?"));
            assertTrue(texts(top(app)).contains("A favourite named Home already exists. Replace it?"));
            assertEquals(2, places.size());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> places.size() == 1);

            assertEquals(1, places.size());
            assertEquals("Home", places.get(0).getName());
            assertEquals("Airport", places.get(0).getLocation().getName());
        }
    }
}
