/*
 * Makes a new TabletContentManager for the app on each call, keeping none.
 */
package de.talnolor.app.tablet;

import de.talnolor.app.TalnolorBaseApp;

public class TabletContentFactory {

    public static TabletContentManager create(TalnolorBaseApp app) {
        return new TabletContentManager(app);
    }
}
