/*
 * Takes the app's map screen out of the fragment manager without a back-stack entry, allowing
 * state loss, and then marks that map screen active again.
 */
package de.talnolor.app.tablet;

class RemoveMapRunnable implements Runnable {
    final TabletContentManager owner;

    RemoveMapRunnable(TabletContentManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.app.getSupportFragmentManager().beginTransaction()
                .disallowAddToBackStack()
                .remove(owner.app.getMapScreen())
                .commitAllowingStateLoss();

        owner.app.getMapScreen().setActive(true);
    }
}
