package de.talnolor.main;

import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.nav.WebPage;

/**
 * The "ontime" section: the traffic situation page shown in the app.
 */
public class OntimeScreen extends WebPage {

    public OntimeScreen(AppContext context, Screen parent, String url, String title) {
        super(context, parent, url, title, true);
    }
}
