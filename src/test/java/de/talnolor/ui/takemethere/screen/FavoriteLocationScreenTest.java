package de.talnolor.ui.takemethere.screen;

import static de.talnolor.app.Shown.tap;
import static de.talnolor.app.Shown.views;
import static de.talnolor.app.Shown.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.StandIns;
import de.talnolor.data.Location;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.takemethere.FavoriteManager;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.input.InputScreen;
import de.talnolor.ui.view.DialTakeMeThereItemView;
import de.talnolor.utils.TakeMeThereIconProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FavoriteLocationScreenTest {

    /** The place store is kept for the process; each test's app reads its own. */
    @Before
    public void forgetPlaces() throws Exception {
        Field instance = FavoriteManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void renamingAPlaceToATakenNameAsksBeforeReplacingIt() throws Exception {
        // the other place is offered from the place history, which outlives the test; the server answers the
        // searches the input screen starts on its own
        HistoryEntry airport = new HistoryEntry(new Location("Airport", "A=1@O=Airport@L=200@"));
        de.talnolor.data.history.FavoriteManager.getLocationHistory().add(airport);
        try (StandInServer server = StandIns.start()) {
            renameWorkToHome();
        } finally {
            de.talnolor.data.history.FavoriteManager.getLocationHistory().remove(airport);
        }
    }

    private void renameWorkToHome() throws Exception {
        ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
        TalnolorApp app = controller.get();
        waitFor(() -> app.getCurrentScreen() != null);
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
        ((EditText) editor.getView().findViewById(R.id.input_takemethere_name)).setText("Home");

        // another place, picked on the input screen, before saving
        editor.getView().findViewById(R.id.button_takemethere_location).performClick();
        waitFor(() -> app.getCurrentScreen() instanceof InputScreen);
        views(app.getCurrentScreen().getView(), EditText.class).get(0).setText("");
        waitFor(() -> tap(app.getCurrentScreen().getView(), "Airport"));
        waitFor(() -> app.getCurrentScreen() == editor && editor.getView() != null);
        assertEquals("Airport", ((TextView) editor.getView().findViewById(R.id.button_takemethere_location)).getText().toString());
        assertEquals("Work", places.get(1).getName());

        assertTrue(tap(editor.getView(), "Save"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(views(confirm.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(text -> "A favourite named Home already exists. Replace it?".contentEquals(text.getText())));
        assertEquals(2, places.size());
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> places.size() == 1);

        assertEquals(1, places.size());
        assertEquals("Home", places.get(0).getName());
        assertEquals("Airport", places.get(0).getLocation().getName());
    }
}
