package de.talnolor.app.tablet;

/**
 * Run when the panes have been resized: rebuilds the last pane for the new layout.
 */
class NavigateActionHandler implements Runnable {

    final TabletContentManager owner;
    final int oldStackSize;

    NavigateActionHandler(TabletContentManager owner, int oldStackSize) {
        this.owner = owner;
        this.oldStackSize = oldStackSize;
    }

    @Override
    public void run() {
        owner.updateStack(4, false);
    }
}
