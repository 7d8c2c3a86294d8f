/*
 * Timer task that refreshes the history fragment on each tick of its auto-refresh timer.
 */
package de.talnolor.ui.history.fragment;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

    final HistoryFragment fragment;

    RefreshTask(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
