package de.talnolor.ui.planner.connectiondetails;

import de.talnolor.nav.Screen;

/** A trip search screen made by {@link ConnectionScreenFactory}, with the search that holds its request. */
public class ConnectionScreenHolder {

    private final ConnectionContext context;

    ConnectionScreenHolder(ConnectionContext context) {
        this.context = context;
    }

    public Screen getScreen() {
        return context;
    }

    public ConnectionContext getController() {
        return context;
    }
}
