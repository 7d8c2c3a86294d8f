package de.talnolor.ui.stationtable.view;

import de.talnolor.utils.TimeProvider;

import java.util.TimerTask;

/**
 * Timer tick on a background thread; view updates are sent to the UI thread.
 */
class RefreshTask extends TimerTask {
    final long intervalMillis;
    final StationTableResultView owner;

    RefreshTask(StationTableResultView view, long interval) {
        this.owner = view;
        this.intervalMillis = interval;
    }

    @Override
    public synchronized void run() {
        // Update views on the UI thread to display completed load tasks
        owner.runOnUiThread(new RefreshRunnable(this));

        // Start automatic refresh when interval is expired
        if (intervalMillis > 0 && (owner.lastRequestTime + intervalMillis) <= TimeProvider.getInstance().getMillis()) {
            // Reloads once intervalMillis has passed since lastRequestTime; an interval of 0 only
            // redraws.
            owner.loadIfIdle();
        }
    }
}
