/*
 * Shows the app's indeterminate progress indicator and disables back presses; MapScreenRunnable
 * reverses both.
 */
package de.talnolor.app;

/**
 * Enabling the progress indicator.
 */
/*package*/ class ProgressIndicatorRunnable implements Runnable {

    final ActivityHost activity;

    ProgressIndicatorRunnable(ActivityHost activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.app.setProgressBarIndeterminateVisibility(true);
        activity.app.setBackPressEnabled(false);
    }
}
