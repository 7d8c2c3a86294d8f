package de.talnolor.ui.notification.viewmodel;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * Background load of the combined message list: reads the push messages and RSS entries again,
 * sorts them and then hands the result to the list on the main thread.
 */
class LoadMessagesTask implements Runnable {
    final GlobalMessageList list;

    LoadMessagesTask(GlobalMessageList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.messages.clear();
        list.loadPushMessages();
        list.loadRssHistory();
        Collections.sort(list.messages);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                list.adapter.notifyDataChanged();
                list.loading = false;
                list.callbacks.setLoading(false);
            }
        });
    }
}
