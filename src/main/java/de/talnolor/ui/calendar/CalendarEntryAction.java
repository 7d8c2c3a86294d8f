package de.talnolor.ui.calendar;

import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.nav.Screen;
import de.talnolor.ui.input.InputScreen;

/**
 * Looks up the place of a calendar appointment: an input screen prefilled with it. The location picked goes to the
 * handler with the position given in setup.
 */
public class CalendarEntryAction extends InputScreen {

    private final Forward forward;

    public CalendarEntryAction(AppContext appContext, Screen parent) {
        this(appContext, parent, new Forward());
    }

    private CalendarEntryAction(AppContext appContext, Screen parent, Forward forward) {
        super(appContext, parent, forward, 0);
        this.forward = forward;
    }

    public void setup(Location location, ResultCallback handler, int position) {
        forward.handler = handler;
        forward.position = position;
        setInputText(location.getName(), true);
    }

    private static final class Forward implements ResultCallback {
        ResultCallback handler;
        int position;

        @Override
        public void onResult(Location location, int requestCode) {
            if (handler != null) handler.onResult(location, position);
        }
    }
}
