package de.talnolor.planner.navigate;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Refreshes the times on the navigation pages; the timer runs it every minute and it hands the
 * work to the main thread.
 */
class ClickAction extends TimerTask {

    final NavigateScreen screen;

    ClickAction(NavigateScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            screen.pagerAdapter.updateNavigateData();
        } else {
            new Handler(Looper.getMainLooper()).post(this);
        }
    }
}
