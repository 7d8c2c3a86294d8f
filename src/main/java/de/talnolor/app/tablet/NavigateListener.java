package de.talnolor.app.tablet;

/**
 * After a new pane was scrolled into view, scrolling back past it pops it like the top pane.
 */
class NavigateListener extends PopTopAction {

    NavigateListener(TabletContentManager owner) {
        super(owner);
    }
}
