/*
 * Calls SendRequestCallback.onLoaded on a Robolectric-started app to check both values of its
 * boolean flag. With true, the station-table history keeps its size. With false, the history grows
 * by one and a StationTableResultView becomes the top screen of the current stack. The fragment is
 * pushed onto the app's screens before either callback runs, and both callbacks get the same
 * request.
 */
package de.talnolor.ui.stationtable.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnolor.app.Shown;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.history.RelationHistoryManager;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.stationtable.view.StationTableResultView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRequestCallbackTest {

    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void aTypedRequestGoesIntoTheHistoryAndOpensTheBoardOneFromTheHistoryIsNotAddedAgain() throws Exception {
        TalnolorApp app = run.start(TalnolorApp.class, null).get();
        StationTableRequestFragment fragment = new StationTableRequestFragment(app);
        app.pushScreen(fragment, null, "departure", 7);
        JourneyRequest request = new JourneyRequest(new Location("Central", 8000000, 50000000), new DateTime(), true);
        // The history may already hold relations before this test, so the size is taken first and
        // the asserts compare against it rather than against fixed numbers.
        int before = RelationHistoryManager.getStationTableRelations().size();

        // With true, as the test's name has it, the request counts as one taken from the history,
        // so onLoaded must not add another relation.
        new SendRequestCallback(fragment, true).onLoaded(request, null);
        assertEquals(before, RelationHistoryManager.getStationTableRelations().size());

        // The same request with false counts as a typed one: exactly one relation more, and the
        // board opened on top.
        new SendRequestCallback(fragment, false).onLoaded(request, null);
        assertEquals(before + 1, RelationHistoryManager.getStationTableRelations().size());
        assertTrue(app.getTopScreenOfStack(app.getCurrentStack()) instanceof StationTableResultView);
    }
}
