package de.talnolor.ui.stationtable.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.main.TalnolorApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestListenerTest {

    @Test
    public void aShownBoardLoadsAndAFailedLoadShowsItsErrorInPlaceOfTheList() throws Exception {
        StandIns.start().close(); // the settings name a server that no longer answers
        TalnolorApp app = Robolectric.buildActivity(TalnolorApp.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StationTableResultView board = new StationTableResultView(app, null, null,
                new JourneyRequest(new Location("Central", 8000000, 50000000), new DateTime(), true));
        app.showScreenWithMode(board, null, 7);
        for (int i = 0; i < 250 && (board.idle || board.noData); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(board.idle);
        assertFalse(board.noData);
        assertEquals(View.VISIBLE, board.emptyView.getVisibility());
        assertTrue(board.emptyView.getText().length() > 0);
    }
}
