package de.talnolor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.ui.stationtable.request.StationTableRequestFragment;
import de.talnolor.ui.stationtable.view.StationTableResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Searches from the program's start, answered by the timetable stand-in (stubs/standin/timetable.txt). */
@RunWith(RobolectricTestRunner.class)
public class TimetableJobsTest {

    @Test
    public void aTripSearchFromThePlannerListsTheConnectionsOfTheTimetable() throws Exception {
        try (StandInServer server = StandIns.start()) {
            TalnolorApp app = Robolectric.buildActivity(TalnolorApp.class).setup().get();
            waitFor(() -> app.getCurrentScreen() != null);
            ConnectionContext form = (ConnectionContext) app.getCurrentScreen();
            form.getRequest().setStart(new Location("Westfield"));
            form.getRequest().setTarget(new Location("University"));
            form.getRequest().setDateTime(DateTime.parse("2026-12-16 07:40"));
            shown(form.getView(), Button.class).get(0).performClick();
            waitFor(() -> texts(app.getCurrentScreen().getView()).contains("08:11"));

            // RE 5 Westfield 07:44 - Central Station 07:51, change, Tram 3 08:02 - University 08:11
            List<String> shown = texts(app.getCurrentScreen().getView());
            int first = shown.indexOf("07:44");
            assertEquals("[07:44, Westfield, 08:11, University]", shown.subList(first, first + 4).toString());
            assertTrue(shown.toString(), shown.subList(first, shown.size()).toString().contains("08:14, Westfield, 08:41, University"));
        }
    }

    @Test
    public void theDepartureBoardListsTheNextDeparturesOfTheStop() throws Exception {
        try (StandInServer server = StandIns.start()) {
            ActivityController<TalnolorApp> controller = Robolectric.buildActivity(TalnolorApp.class).setup();
            TalnolorApp app = controller.get();
            waitFor(() -> app.getCurrentScreen() != null);
            controller.newIntent(new Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", "departure"));
            waitFor(() -> app.getCurrentScreen() instanceof StationTableRequestFragment);
            StationTableRequestFragment form = (StationTableRequestFragment) app.getCurrentScreen();
            form.setRequest(new JourneyRequest(new Location("Central Station"), DateTime.parse("2026-12-16 07:25"), true));
            form.getView().findViewById(R.id.button_search).performClick();
            waitFor(() -> app.getCurrentScreen() instanceof StationTableResultView
                    && app.getCurrentScreen().getView().findViewById(R.id.list_station).isShown());

            List<String> board = texts(app.getCurrentScreen().getView().findViewById(R.id.list_station));
            assertEquals("[07:27, RE 5, 5 →, → Airport, Pl. 4]", board.subList(0, 5).toString().replace('\u00a0', ' '));
            assertTrue(board.toString(), board.toString().replace('\u00a0', ' ').contains("Tram 3, 3 →, → North Park, Pl. A, 07:42, Tram 3, 3 →, → North Park, Pl. A, 07:51, RE 5, 5 →, → Hillcrest, Pl. 3"));
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : shown(view, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The views of the type in the tree that are shown. */
    private static <T extends View> List<T> shown(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(shown(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
