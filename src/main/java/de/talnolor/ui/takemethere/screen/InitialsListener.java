package de.talnolor.ui.takemethere.screen;

/**
 * Receives the initials entered in an {@link InitialsScreen}.
 */
public interface InitialsListener {

    void onInitialsPicked(String initials);
}
