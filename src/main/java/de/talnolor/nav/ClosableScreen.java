package de.talnolor.nav;

/**
 * A screen that is told when it is shown and closed when it is replaced.
 */
public interface ClosableScreen {

    void onShown();

    void close();
}
