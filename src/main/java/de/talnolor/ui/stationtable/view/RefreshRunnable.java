/*
 * Runs on the UI thread for each RefreshTask tick and redraws the owner's views with an adapter
 * reset.
 */
package de.talnolor.ui.stationtable.view;

class RefreshRunnable implements Runnable {
    final RefreshTask task;

    RefreshRunnable(RefreshTask t) {
        this.task = t;
    }

    @Override
    public void run() {
        task.owner.updateViewsAsync(true);
    }
}
