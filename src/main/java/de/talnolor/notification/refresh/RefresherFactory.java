package de.talnolor.notification.refresh;

import android.content.Context;

import de.talnolor.app.AppConfig;
import de.talnolor.push.TalnolorConnection;

public class RefresherFactory {
    /**
     * Static Method to provide the Refresher for remote subscriptions.
     *
     * @param context Application context
     * @param config  {@link TalnolorConnection} instance
     * @return a new refresher instance
     */
    public static RefresherBase create(Context context, TalnolorConnection config) {
        // The app config decides which refresher is used. Each call returns a new instance.
        if (!AppConfig.getInstance().isConnectionRefreshEnabled()) {
            return new LegacyRefresher(context, config);
        }

        return new ConnectionRefresher(context, config);
    }
}
