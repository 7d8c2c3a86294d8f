/*
 * Marks the app's map screen active; TabletContentManager runs it after the expanded map scrolls
 * back to the panes.
 */
package de.talnolor.app.tablet;

class ShowMapRunnable implements Runnable {
    final TabletContentManager owner;

    ShowMapRunnable(TabletContentManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.app.getMapScreen().setActive(true);
    }
}
