/*
 * Positive-button handler of the news-channel delete dialog. It ends the channel's push
 * subscription only when the channel has a push id: it tracks the action, queries the push status
 * for the user and that id on a new connection, clears the id, saves the channel and reloads the
 * subscriptions list.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.PushChannelHelper;
import de.talnolor.push.PushRegistry;
import de.talnolor.notification.registration.RideTextProvider;
import de.talnolor.utils.TrackingHelper;

class RssDeleteClickListener implements DialogInterface.OnClickListener {
    final ConfirmRssDeleteTask parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A channel with a zero-length push id does nothing; once the id is cleared below, the
        // same channel fails this check on a later tap.
        if (this.parent.rss.getPushId().length() > 0) {
            TalnolorConnection talnolor = PushRegistry.createConnection(this.parent.screen.getContext());
            try {
                // Tracked before the remote call, so the event is recorded even if that call
                // throws.
                TrackingHelper.trackNewsAlarm(4);
                PushChannelHelper.queryPushStatus(this.parent.screen.getContext(), talnolor, RideTextProvider.getInstance().getUserId(this.parent.screen.getContext()), this.parent.rss.getPushId());
                // The id is cleared only after the status call returns without throwing, so a
                // failed call leaves the stored channel unchanged.
                this.parent.rss.setPushId("");
                new RssFeedStore(this.parent.screen.getContext()).saveChannel(this.parent.rss);
                // If any earlier step throws, the catch below is reached first, and the list is
                // not reloaded.
                this.parent.screen.subscriptionList.update(false);
            } catch (Exception e) {
            }
        }
    }

    RssDeleteClickListener(ConfirmRssDeleteTask parent) {
        this.parent = parent;
    }
}
