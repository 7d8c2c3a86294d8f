/*
 * Turns a numeric code and an optional screen id into one change of the dialog's screen, using the
 * variables and the current screen of the running control script. The id is first run through the
 * script's variables, so a screen name can come from a $(variable). Every branch returns
 * Integer.MAX_VALUE, so that process() moves its position past the last action.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.app.AppContext;
import de.talnolor.ticketing.favorites.model.TicketListScreen;
import de.talnolor.ticketing.favorites.model.TicketModel;

/**
 * Script actions that change the screen: 1 exit the dialog, 3 next screen, 4 show a ticket,
 * 5 ticket list, 6 favourites, 7 return to the screen before, 8 sub-screen (with its own
 * variables on top of the current ones). Each ends the control script.
 */
class ScreenAction implements TicketAction {
    static final int EXIT = 1;
    static final int NEXT = 3;
    static final int SHOW_TICKET = 4;
    static final int TICKET_LIST = 5;
    static final int FAVORITES = 6;
    static final int RETURN = 7;
    static final int SUBSCREEN = 8;

    /**
     * One of the constants above; any other value makes execute throw.
     */
    private final int code;
    /**
     * Screen name or ticket id, possibly with $(variable) placeholders; null for the actions that
     * need none.
     */
    private final String id;

    ScreenAction(int code) {
        this(code, null);
    }

    ScreenAction(int code, String id) {
        this.code = code;
        this.id = id;
    }

    @Override
    public int execute(TicketContext ticketContext) {
        AppContext app = ticketContext.getAppContext();
        TicketModel current = ticketContext.getScreen();
        // resolve answers null for a null id, so EXIT and RETURN built without an id still get
        // here.
        String target = ticketContext.resolve(id);
        switch (code) {
            case EXIT:
                if (current != null) {
                    current.exit();
                }
                break;
            case NEXT:
                // NEXT hands the script's own variables to the new screen, so values that screen
                // stores are also seen by the screen before it.
                new TicketModel(app, current, target, ticketContext.getUrl()).start(null);
                break;
            case SUBSCREEN:
                // The new TemplateContext is built on the current variables, so the sub-screen
                // gets a separate set of variables.
                new TicketModel(app, current, target, new TemplateContext(ticketContext.getUrl())).start(null);
                break;
            case SHOW_TICKET:
                new TicketListScreen(app, current).showTicket(target);
                break;
            case TICKET_LIST:
                // The current screen is passed as the one the list is shown over.
                app.getActivity().showScreenWithMode(new TicketListScreen(app, current), current, 7);
                break;
            case FAVORITES:
                app.getActivity().showScreenWithMode(new FavoriteListScreen(app, current), current, 7);
                break;
            case RETURN:
                if (current != null) {
                    current.goBack();
                }
                break;
            default:
                throw new IllegalStateException("unknown screen action " + code);
        }
        // Integer.MAX_VALUE is larger than any position, so process() jumps to it and its loop
        // ends.
        return Integer.MAX_VALUE;
    }
}
