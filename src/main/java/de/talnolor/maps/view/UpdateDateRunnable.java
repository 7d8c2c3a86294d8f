/*
 * Posted by a tick to redraw the controller's date text on the UI thread.
 */
package de.talnolor.maps.view;

class UpdateDateRunnable implements Runnable {
    UpdateDateRunnable(final HistoricTickTask task) {
        this.task = task;
    }

    final HistoricTickTask task;

    @Override
    public void run() {
        task.controller.updateDateText();
    }
}
