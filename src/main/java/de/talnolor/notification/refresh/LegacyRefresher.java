package de.talnolor.notification.refresh;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.push.TalnolorConnection;

/**
 * Used when connection refresh is not enabled in the app config:
 * reloads subscriptions, including those of RSS channels, without loading connections.
 */
class LegacyRefresher extends RefresherBase {
    /**
     * Shares context and provider with its RssRefreshTask.
     */
    LegacyRefresher(Context context, TalnolorConnection config) {
        super(context, config);
    }

    @Override
    public void refreshAll(@NonNull RefreshCallback callback) {
        // Runs on a new thread, so the callbacks are called from that thread.
        Thread executor = new Thread(new RssRefreshTask(this, callback));
        executor.start();
    }
}
