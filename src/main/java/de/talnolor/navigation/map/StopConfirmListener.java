/*
 * Runs when the stop dialog is confirmed: it records the event, disables the content's button
 * against repeated taps and stops the navigator.
 */
package de.talnolor.navigation.map;

import de.talnolor.navigation.StopDialogCallback;
import de.talnolor.tracking.Tracker;

class StopConfirmListener implements StopDialogCallback {
    final ActionClickListener parent;

    StopConfirmListener(ActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        Tracker.trackEvent("navigation-stopped");
        parent.content.disableResumeButton();
        parent.content.navigator.stop(true);
    }
}
