package de.talnolor.nav;

/**
 * Receives the clicks on the buttons of a screen.
 */
public interface EventDispatcher {

    void onButtonClick(ScreenButton button, Screen screen);
}
