package de.talnolor.android;

import java.util.TimerTask;

/**
 * Resets the input state and stops the input timer
 */
class HideTimerTask extends TimerTask {

    final LocationSuggestionAdapter owner;

    HideTimerTask(LocationSuggestionAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void run() {

        owner.setInputPending(false);
        // Cancelling the whole timer also discards any other tasks still scheduled on it.
        owner.inputTimer.cancel();
    }

}
