package de.talnolor.app.tablet;

/**
 * After a pane was rebuilt, scrolling back past it pops it like the top pane. The stack size from
 * before the rebuild is kept with it.
 */
class ClickAction extends PopTopAction {

    final int oldStackSize;

    ClickAction(TabletContentManager owner, int oldStackSize) {
        super(owner);
        this.oldStackSize = oldStackSize;
    }
}
