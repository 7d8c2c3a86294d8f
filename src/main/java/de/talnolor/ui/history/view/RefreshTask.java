package de.talnolor.ui.history.view;

import android.os.Handler;

import java.util.TimerTask;

/** Timer task of a relation row: updates its download date and icon on the UI thread. */
class RefreshTask extends TimerTask {

    final RelationHistoryItemView view;
    final Handler handler;

    RefreshTask(RelationHistoryItemView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.updateDownloadInfo();
            }
        });
    }
}
