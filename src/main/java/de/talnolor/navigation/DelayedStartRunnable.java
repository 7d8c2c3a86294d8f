/*
 * When run, calls stop(true) on the held manager; resume posts it to the main looper once no
 * section remains.
 */
package de.talnolor.navigation;

/**
 * Calls {@code stop(true)} on the manager.
 */
class DelayedStartRunnable implements Runnable {
    final SimpleNavigationManager manager;

    DelayedStartRunnable(SimpleNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.stop(true);
    }
}
