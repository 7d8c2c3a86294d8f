/*
 * Thread that scans stored push entries and, at the first one with an active count above zero,
 * starts a single refresh of all entries through a refresher built on a push connection. When that
 * refresh reports finished, it sends a local broadcast with the UPDATE_UI notification action.
 */
package de.talnolor.main;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.notification.push.PushStorage;
import de.talnolor.notification.refresh.RefreshCallback;
import de.talnolor.notification.refresh.RefresherFactory;
import de.talnolor.push.PushRegistry;

import java.util.Vector;

class NotificationCheckThread extends Thread {
    final TalnolorApp app;

    NotificationCheckThread(TalnolorApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        int i = 0;
        Vector<String> ids = PushStorage.getIds(this.app.getContext());
        // Returns right after starting the refresh, so at most one refreshAll is triggered per
        // run, and none when the id list is empty or no entry is active.
        while (i < ids.size()) {
            if (PushStorage.loadEntry(this.app.getContext(), ids.elementAt(i)).getActiveCount() > 0) {
                RefresherFactory.create(this.app.getContext(), PushRegistry.createConnection(this.app.getContext())).refreshAll(new RefreshCallback() {

                    @Override
                    public void onStateChanged(String newStateId) {
                    }

                    @Override
                    public void onFinished() {
                        LocalBroadcastManager.getInstance(app.getContext()).sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
                    }

                    @Override
                    public void onStart() {
                    }
                });
                return;
            }
            i++;
        }
    }
}
