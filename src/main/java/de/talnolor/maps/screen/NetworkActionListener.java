package de.talnolor.maps.screen;

import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ScreenEventListener;

/**
 * The buttons of the plan overview; back leads to the screen given as next.
 */
class NetworkActionListener extends ScreenEventListener {
    final NetworkOverviewScreen owner;

    NetworkActionListener(NetworkOverviewScreen owner, AppContext context, Screen screen, Screen next) {
        super(context, screen, next);
        this.owner = owner;
    }
}
