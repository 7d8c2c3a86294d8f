/*
 * Lazily created singleton that, when any push subscription is stored, has a refresher built on a
 * new push connection refresh them all and broadcasts UPDATE_UI locally once it finishes.
 */
package de.talnolor.notification.update;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.notification.push.PushStorage;
import de.talnolor.notification.refresh.RefreshCallback;
import de.talnolor.notification.refresh.RefresherFactory;
import de.talnolor.push.PushRegistry;

/**
 * Refreshes all push subscriptions and tells the UI to update when done.
 */
public class NotificationUpdateManager {
    private static NotificationUpdateManager instance;

    public static synchronized NotificationUpdateManager getInstance() {
        if (instance == null) {
            instance = new NotificationUpdateManager();
        }
        return instance;
    }

    /** Nothing is asked while no alarm is stored. */
    public void update(final Context context) {
        // With no stored ids no connection is created and no broadcast is sent.
        if (PushStorage.getIds(context).isEmpty()) {
            return;
        }
        RefresherFactory.create(context, PushRegistry.createConnection(context)).refreshAll(new RefreshCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
                // onError keeps its empty default here, so only onFinished leads to the broadcast.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
            }
        });
    }
}
