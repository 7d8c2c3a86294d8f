package de.talnolor.utils;

import de.talnolor.app.AppContext;
import de.talnolor.nav.EventDispatcher;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;

/**
 * The default event listener of a screen: its back button (and the back key, taken as a click on
 * it) returns to the exit screen the screen was opened from, or, without one, to the screen below it.
 */
public class ScreenEventListener implements EventDispatcher {

    protected final AppContext context;
    protected final Screen screen;
    protected final Screen exitScreen;
    protected final ScreenButton backButton = new ScreenButton("", ScreenButton.TYPE_BACK, 0);

    public ScreenEventListener(AppContext context, Screen screen) {
        this(context, screen, null);
    }

    public ScreenEventListener(AppContext context, Screen screen, Screen exitScreen) {
        this.context = context;
        this.screen = screen;
        this.exitScreen = exitScreen;
    }

    @Override
    public void onButtonClick(ScreenButton button, Screen screen) {
        if (button == backButton) {
            onCancel();
            goBack();
        }
    }

    /** The back key: handled as a click on the back button. */
    public void onBackPressed() {
        onButtonClick(backButton, screen);
    }

    /** Called before leaving through the back button, e.g. to stop a running request. */
    protected void onCancel() {
    }

    public void goBack() {
        if (exitScreen == null) {
            screen.leave();
        } else {
            context.getActivity().showScreenWithMode(exitScreen, screen, 9);
        }
    }
}
