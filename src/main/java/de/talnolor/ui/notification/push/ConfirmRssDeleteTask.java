/*
 * Shows a titled yes/no dialog for one news channel; only a positive answer reaches
 * RssDeleteClickListener, which ends that channel's push subscription.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;

import de.talnolor.data.rss.RssChannel;

class ConfirmRssDeleteTask implements Runnable {
    final String title;
    final RssChannel rss;
    final PushSubscriptionsScreen screen;

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.screen.getContext());
        // The negative button has no listener, so cancelling closes the dialog and keeps the
        // channel as it is.
        builder.setTitle(this.title).setPositiveButton(17039370, new RssDeleteClickListener(this)).setNegativeButton(17039360, null);
        builder.show();
    }

    ConfirmRssDeleteTask(PushSubscriptionsScreen screen, String title, RssChannel rss) {
        this.screen = screen;
        this.title = title;
        this.rss = rss;
    }
}
