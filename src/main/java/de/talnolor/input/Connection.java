/*
 * Gathers what an InputBinder needs: the app context, the screen, the listener, the request source
 * and the compact flag. The setters can be chained, and build passes the values to InputBinder's
 * package-private constructor. Values never set stay null or false. A screen must be set before
 * the built binder's refresh runs, because refresh calls screen.getView().
 */
package de.talnolor.input;

import de.talnolor.app.AppContext;
import de.talnolor.input.datetime.StationMapListener;
import de.talnolor.input.departure.RequestSource;
import de.talnolor.nav.Screen;

/**
 * Builds the {@link InputBinder} that connects a request form's controls to its request.
 */
public class Connection {

    private final AppContext appContext;
    private Screen screen;
    private StationMapListener listener;
    private RequestSource requestSource;
    private boolean compact;

    public Connection(AppContext appContext) {
        this.appContext = appContext;
    }

    public Connection setScreen(Screen screen) {
        this.screen = screen;
        return this;
    }

    public Connection setListener(StationMapListener listener) {
        this.listener = listener;
        return this;
    }

    public Connection setRequestSource(RequestSource requestSource) {
        this.requestSource = requestSource;
        return this;
    }

    /** The compact form shows the time in short form. */
    public Connection setCompact(boolean compact) {
        this.compact = compact;
        return this;
    }

    /**
     * Each call makes a new binder from the current values, so later setter calls leave binders
     * already built unchanged.
     */
    public InputBinder build() {
        return new InputBinder(appContext, screen, listener, requestSource, compact);
    }
}
