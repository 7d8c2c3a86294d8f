/*
 * Builds a ticket request from start-screen variables, first setting the given stack string in the
 * template context under the key "stack".
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ticketing.favorites.model.TicketModel;

public class TicketCreator {
    public static TicketModel create(AppContext strategy, Screen s, String stack) {
        TicketVariables var = new TicketVariables(strategy, DialogData.START_SCREEN);
        TemplateContext tc = new TemplateContext(var);

        tc.set("stack", stack);

        return var.createRequest(s, tc);
    }
}
