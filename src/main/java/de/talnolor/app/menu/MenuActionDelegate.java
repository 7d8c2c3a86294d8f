package de.talnolor.app.menu;

/**
 * Opens and closes the navigation menu that holds a provider's view.
 */
public interface MenuActionDelegate {

    void showMenu();

    void hideMenu();
}
