/*
 * Completes startup on an ActivityHost and reverses ProgressIndicatorRunnable by hiding the
 * indicator and re-enabling back presses.
 */
package de.talnolor.app;

import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapScreen;
import de.talnolor.notification.channel.ChannelManager;
import de.talnolor.utils.AndroidUtils;

/**
 * Runs the startup tasks, hides the progress indicator and sets up the map screen.
 */
class MapScreenRunnable implements Runnable {

    final ActivityHost activity;

    MapScreenRunnable(ActivityHost activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Startup tasks run first, on the calling thread, before the alert notification channel is
        // created and the UI is released.
        activity.app.createStartupTasks().run();

        // init alert notification channel
        new ChannelManager(activity.app.getContext()).createAlertChannel();
        // disable progress indicator
        activity.app.setProgressBarIndeterminateVisibility(false);
        activity.app.setBackPressEnabled(true);

        // Only when AndroidUtils.testOverride is set is a map screen created, full or basic
        // according to AppSettings.useFullMapScreen, and a MapScreenLinkListener added.
        if (AndroidUtils.testOverride) {
            activity.app.mapScreen = (AppSettings.getInstance().useFullMapScreen()) ?
                    new MapScreen(activity.app, null) :
                    new BasicMapScreen(activity.app, null);
            activity.app.addMenuListener(new MapScreenLinkListener(this));
        }
    }

}
