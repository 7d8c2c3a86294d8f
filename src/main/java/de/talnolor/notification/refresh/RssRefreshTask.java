/*
 * Reconciles locally known push subscriptions with the server's list. Local ids and the
 * subscription ids of RSS channels are sent in one request, and the returned messages are saved,
 * notified and passed to the feed store. Ids the server no longer has are then deleted locally
 * and, when RSS is enabled, cleared from their channel. Registration is updated for server ids
 * unknown locally. A fetch failure ends the run with one error before any reconciliation.
 */
package de.talnolor.notification.refresh;

import de.talnolor.app.AppConfig;
import de.talnolor.app.DataException;
import de.talnolor.app.ErrorInfo;
import de.talnolor.common.R;
import de.talnolor.data.PushMessages;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.notification.registration.RideTextProvider;
import de.talnolor.notification.push.PushNotifier;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.push.PushChannelHelper;

import java.util.Vector;

import org.json.JSONException;

/**
 * Asynchronous push task implementation. Fetches subscription data, including that of
 * RSS channels, and reconciles local and remote subscription ids.
 */
class RssRefreshTask implements Runnable {
    final RefreshCallback callback;
    final LegacyRefresher owner;

    /**
     * Create a new push task
     *
     * @param callback A {@link RefreshCallback} interface instance to handle service responses
     */
    RssRefreshTask(LegacyRefresher owner, RefreshCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (owner.provider.isCancelled()) {
            return;
        }

        callback.onStart();

        // This local id list is extended in place with channel ids, so both reconciliation loops
        // also treat channel subscriptions as local.
        Vector<String> subscriptionIds = PushStorage.getIds(owner.context);
        PushMessages messages;
        Vector<String> remoteIds;
        RssFeedStore feedStore = new RssFeedStore(owner.context);

        for (RssChannel channel : feedStore.getChannels()) {
            // Channels without a subscription id are left out of the request.
            if (!channel.getSubscriptionId().isEmpty()) {
                subscriptionIds.add(channel.getSubscriptionId());
            }
        }

        try {
            messages = PushChannelHelper.getSubscription(owner.context, owner.provider,
                    RideTextProvider.getInstance().getUserId(owner.context),
                    subscriptionIds, -1);
            remoteIds = messages.getSubscriptionIds();

            PushStorage.saveMessages(owner.context, messages);
            PushNotifier.notifyNewMessages(owner.context);

            // notify feed store of new data
            RssFeedStore.updateFromMessages(owner.context, messages);
        } catch (DataException e) {
            callback.onError(e.getErrorMessage());
            return;

        } catch (ErrorInfo e) {
            // Any server error is reported as the device-offline text, not its own message.
            callback.onError(owner.context.getString(R.string.haf_error_device_offline));
            return;

        } catch (JSONException e) {
            callback.onError(owner.context.getString(R.string.haf_error_push_parse));
            return;
        } catch (Exception e) {
            callback.onError(owner.context.getString(R.string.haf_error_push_unknown));
            return;
        }

        // Example: local ids a, b and server ids b, c make this loop delete a and the next loop
        // register c; b is left alone.
        for (String id : subscriptionIds) {
            if (remoteIds.contains(id)) {
                continue; // all fine
            }

            // no server subscription -> delete local data
            PushStorage.removeEntry(owner.context, id);

            // if this id affects a rss channel, remove that too
            if (AppConfig.getInstance().isRssEnabled()) {
                // A failure while clearing one channel is swallowed, so the remaining ids are
                // still processed.
                try {
                    RssChannel channel = feedStore.getChannel(id);
                    if (channel != null) {
                        channel.setSubscriptionId("");
                        feedStore.saveChannel(channel);
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        }

        // server ids that are not known locally
        for (String id : remoteIds) {
            if (subscriptionIds.contains(id)) {
                continue;
            }

            try {
                // The push type for the registration comes from the fetched messages for that id;
                // the RSS status query follows only when RSS is enabled.
                PushChannelHelper.updateRegistration(owner.context, owner.provider, RideTextProvider.getInstance().getUserId(owner.context), id, messages.getPushType(id));
                if (AppConfig.getInstance().isRssEnabled()) {
                    PushChannelHelper.queryPushStatus(owner.context, owner.provider,
                            RideTextProvider.getInstance().getUserId(owner.context), id);
                }
            } catch (Exception e) {
                // Unlike the channel cleanup, a failure here stops the run with onError, so any
                // later server ids are not registered and onFinished is not called.
                callback.onError(e.getMessage());
                return;
            }
        }

        callback.onFinished();
    }
}
