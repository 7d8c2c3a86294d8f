package de.talnolor.ui.notification.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Reloads the combined message list when a push message or an RSS sync result arrives. */
class GlobalUpdateReceiver extends BroadcastReceiver {
    final GlobalMessageList list;

    GlobalUpdateReceiver(GlobalMessageList list) {
        this.list = list;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        list.update(false);
    }
}
