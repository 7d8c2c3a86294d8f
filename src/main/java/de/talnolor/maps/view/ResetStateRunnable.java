/*
 * Posted by a tick to return its controller to idle on the UI thread.
 */
package de.talnolor.maps.view;

class ResetStateRunnable implements Runnable {
    ResetStateRunnable(final HistoricTickTask task) {
        this.task = task;
    }

    final HistoricTickTask task;

    @Override
    public void run() {
        task.controller.setState(HistoricState.STATE_INITIAL);
    }
}
