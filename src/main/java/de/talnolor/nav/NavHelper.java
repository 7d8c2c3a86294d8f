package de.talnolor.nav;

import de.talnolor.app.AppContext;
import de.talnolor.main.ScreenRequest;

/**
 * Screen requests made from worker threads.
 */
public class NavHelper {

    public static void showScreen(AppContext context, ScreenRequest request, int flags) {
        request.show();
    }
}
