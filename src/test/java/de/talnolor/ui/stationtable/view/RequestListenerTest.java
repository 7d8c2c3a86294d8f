/*
 * Opens a StationTableResultView for a journey request while the configured server gives no
 * answer. It then checks that the load ends in a failure, which the board shows as text in its
 * empty view. The test reads the board's idle and noData flags and its emptyView directly once the
 * load has settled.
 */
package de.talnolor.ui.stationtable.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.talnolor.app.Shown;
import de.talnolor.app.StandIns;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.main.TalnolorApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestListenerTest {

    @Rule
    public final Shown.App run = new Shown.App();

    @Test
    public void aShownBoardLoadsAndAFailedLoadShowsItsErrorInPlaceOfTheList() throws Exception {
        StandIns.start().close(); // the settings name a server that no longer answers
        TalnolorApp app = run.start(TalnolorApp.class, null).get();
        StationTableResultView board = new StationTableResultView(app, null, null,
                new JourneyRequest(new Location("Central", 8000000, 50000000), new DateTime(), true));
        app.showScreenWithMode(board, null, 7);
        // The load finishes only after showScreenWithMode has returned, so the test polls. Both
        // flags false mean a request went out and its outcome was not an empty result.
        Shown.waitFor(() -> !board.idle && !board.noData);

        assertFalse(board.idle);
        assertFalse(board.noData);
        // The error takes the list's place, so the empty view is on screen and holds a non-empty
        // message.
        assertTrue(board.emptyView.isShown());
        assertTrue(board.emptyView.getText().length() > 0);
    }
}
