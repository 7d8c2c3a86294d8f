package de.talnolor.android;

import java.util.TimerTask;

/**
 * Resets the input state and stops the input timer
 */
class HideTimerTask extends TimerTask {

    final LocationSearchAdapter owner;

    HideTimerTask(LocationSearchAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void run() {

        owner.startFetch(false);
        // Cancelling the whole timer also discards any other tasks still scheduled on it.
        owner.inputTimer.cancel();
    }

}
