/*
 * Adds a button to a push settings screen and saves the reminder when that button is clicked. The
 * button is created and registered in the constructor, and the click is matched by object
 * identity.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.nav.EventDispatcher;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;

class PushEventListener implements EventDispatcher {
    final PushSettingsScreen screen;
    private final ScreenButton listener;

    @Override
    public void onButtonClick(ScreenButton button, Screen screen) {
        // A reference comparison, so only this exact button instance triggers a save and clicks on
        // the screen's other buttons are ignored.
        if (button == this.listener) {
            this.screen.saveReminder();
        }
    }

    public PushEventListener(PushSettingsScreen screen) {
        this.screen = screen;
        // Created with an empty label and registered on the screen right away, so the button
        // exists as soon as this listener is built.
        this.listener = new ScreenButton("", ScreenButton.TYPE_DEFAULT, 1);
        screen.addButton(this.listener);
    }
}
