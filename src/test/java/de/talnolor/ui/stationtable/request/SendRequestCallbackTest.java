package de.talnolor.ui.stationtable.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.history.RelationHistoryManager;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.stationtable.view.StationTableResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRequestCallbackTest {

    @Test
    public void aTypedRequestGoesIntoTheHistoryAndOpensTheBoardOneFromTheHistoryIsNotAddedAgain() {
        TalnolorApp app = Robolectric.buildActivity(TalnolorApp.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StationTableRequestFragment fragment = new StationTableRequestFragment(app);
        app.pushScreen(fragment, null, "departure", 7);
        JourneyRequest request = new JourneyRequest(new Location("Central", 8000000, 50000000), new DateTime(), true);
        int before = RelationHistoryManager.getStationTableRelations().size();

        new SendRequestCallback(fragment, true).onLoaded(request, null);
        assertEquals(before, RelationHistoryManager.getStationTableRelations().size());

        new SendRequestCallback(fragment, false).onLoaded(request, null);
        assertEquals(before + 1, RelationHistoryManager.getStationTableRelations().size());
        assertTrue(app.getTopScreenOfStack(app.getCurrentStack()) instanceof StationTableResultView);
    }
}
