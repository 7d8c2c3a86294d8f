package de.talnolor.ui.notification.viewmodel;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        // The load fills a list of its own; the adapter's list changes only on the main thread.
        final List<Message> shown = list.messages;
        list.messages = new ArrayList<>();
        list.loadPushMessages();
        list.loadRssHistory();
        Collections.sort(list.messages);
        final List<Message> loaded = list.messages;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown.clear();
                shown.addAll(loaded);
                list.messages = shown;
                list.adapter.notifyDataChanged();
                list.loading = false;
                list.callbacks.setLoading(false);
            }
        });
    }
}
