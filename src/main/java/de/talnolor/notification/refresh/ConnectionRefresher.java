/*
 * Performs a full reload of push data on a background thread. Channels are fetched and cached;
 * then the server's subscriptions are listed, filtered, enriched from the local cache and optional
 * sources, and stored, and the messages for all stored ids are fetched. refreshAll hands this
 * object to RefreshRunnable, which calls loadNotifications before refreshSubscriptions; both may
 * throw, so the runnable turns any failure into one error callback. Each helper edits the same
 * subscription list in place, so later steps see only what earlier ones kept. The context and
 * provider fields come from RefresherBase.
 */
package de.talnolor.notification.refresh;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig;
import de.talnolor.app.DataException;
import de.talnolor.app.ErrorInfo;
import de.talnolor.app.lookup.NameLookup;
import de.talnolor.data.Channel;
import de.talnolor.data.ConnectionSource;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushMessages;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.convert.ConnectionSourceById;
import de.talnolor.data.request.options.RequestOptions;
import de.talnolor.notification.push.ChannelProvider;
import de.talnolor.notification.push.PushNotifier;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.notification.registration.RideTextProvider;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.PushChannelHelper;
import de.talnolor.push.PushRegistry;
import de.talnolor.push.RequestExecutor;
import de.talnolor.push.RequestRepositoryLoader;
import de.talnolor.utils.PushUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;

/**
 * This refresher executes a full reload of Push Subscriptions.
 * If flag 4 is set, subscriptions of type 1 get their connections attached via
 * {@link RequestRepositoryLoader}; subscriptions whose connection cannot be resolved are dropped.
 * If flag 8 is set, external lookup names are also applied.
 *
 * @see ConnectionSource
 * @see ConnectionSourceById
 */
class ConnectionRefresher extends RefresherBase {
    ConnectionRefresher(Context context, TalnolorConnection request) {
        super(context, request);
    }

    @Override
    public void refreshAll(@NonNull final RefreshCallback callback) {
        // Returns at once; the runnable reports start, finish or error through the callback from
        // its own thread.
        new Thread(new RefreshRunnable(this, callback)).start();
    }

    final void loadNotifications() throws Exception {
        List<Channel> channelList = PushChannelHelper.listChannels(context,
                RideTextProvider.getInstance().getUserId(context));

        ChannelProvider.storeChannels(context, channelList);
    }

    final void refreshSubscriptions() throws Exception {
        List<String> subscriptionIds = PushChannelHelper.listSubscriptionIds(context,
                RideTextProvider.getInstance().getUserId(context));
        List<PushSubscription> subscriptions = PushChannelHelper.listSubscriptions(context,
                RideTextProvider.getInstance().getUserId(context), subscriptionIds);

        // Stale cache entries are dropped before attachSubscriptionData reads the cache, and
        // entries for ids the server still lists are kept, so their last-update times survive.
        removeStaleSubscriptions(subscriptionIds);

        removeDisabled(subscriptions);

        attachSubscriptionData(subscriptions);

        // Connections are resolved only after filtering, so disabled subscriptions cause no
        // repository lookup; subscriptions whose connection cannot be resolved leave the list here
        // and are not stored.
        if (AppConfig.getInstance().isFlagSet(4)) {
            attachConnections(RequestRepositoryLoader.load(context, toConnectionList(subscriptions)), subscriptions);
        }

        if (AppConfig.getInstance().isFlagSet(8)) {
            sendRequest();
            applyLookupNames(subscriptions);
        }

        storeSubscriptions(subscriptions);

        // The ids are read after the store step, so messages are fetched for the just-saved
        // subscriptions as well as for any other cached ids; -1 is passed through as the alarm id.
        loadRemote(PushStorage.getIds(context), -1);
    }

    private void sendRequest() {
        RequestOptions config = new RequestOptions();
        config.setRefresh(true);

        // Issues a request with refresh set, over a connection newly created by PushRegistry,
        // before the lookup names are read.
        RequestExecutor.execute(context, config, PushRegistry.createConnection(context), null);
    }

    /**
     * Remove subscriptions from the cached list that do not exist in the server response.
     */
    private void removeStaleSubscriptions(List<String> subscriptionIds) {
        // Example: cached ids a, b and server ids b, c remove only a; c is saved later only if it
        // passes the filters.
        for (String id : PushStorage.getIds(context)) {
            if (!subscriptionIds.contains(id)) {
                PushStorage.removeEntry(context, id);
            }
        }
    }

    /**
     * Remove subscriptions whose push flags are not enabled in the app config.
     */
    private void removeDisabled(List<PushSubscription> subscriptions) {
        for (Iterator<PushSubscription> iterator = subscriptions.iterator(); iterator.hasNext(); ) {
            PushSubscription subscription = iterator.next();
            // A subscription stays only when its push flags, as computed by PushUtils, are set in
            // the app config; otherwise it is removed through the iterator so the loop can go on
            // over the same list.
            if (AppConfig.getInstance().isFlagSet(PushUtils.toPushFlags(subscription))) {
                continue;
            }

            iterator.remove();
        }
    }

    /**
     * Attach data to server-side subscriptions from the local cache.
     */
    private void attachSubscriptionData(List<PushSubscription> subscriptions) {
        for (PushSubscription subscription : subscriptions) {
            PushSubscription cached = PushStorage.loadEntry(context, subscription.getId());
            if (cached != null) {
                // New subscriptions with no cached entry get the current time as their last
                // update.
                subscription.setLastUpdate(cached.getLastUpdate());
            } else {
                subscription.setLastUpdate(new DateTime());
            }
        }
    }

    /**
     * Attach the resolved {@link RequestRepository}-s to subscriptions of type 1;
     * subscriptions without a resolved repository are removed.
     */
    private void attachConnections(List<RequestRepository> repositories,
                                   List<PushSubscription> subscriptions) {
        Iterator<PushSubscription> iterator = subscriptions.iterator();

        while (iterator.hasNext()) {
            PushSubscription subscription = iterator.next();

            // Only type 1 subscriptions are matched against repositories; every other type passes
            // through unchanged.
            if (subscription.getType() != 1) {
                continue;
            }

            RequestRepository resolved =
                    findConnection(repositories, subscription.getRepositoryId());

            if (resolved != null) {
                subscription.setJourney(resolved);
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * Extract a single connection from the given list of requests using an id.
     */
    private RequestRepository findConnection(List<RequestRepository> repositories, String id) {
        RequestRepository result = null;

        for (RequestRepository repository : repositories) {
            // Returns the first repository whose handle data equals the id, or null when none
            // match; an empty repository list always yields null.
            if (repository.getHandle().getData().equals(id)) {
                result = repository;
                break;
            }
        }

        return result;
    }

    /**
     * Insert an external lookup name into subscriptions of type 4.
     */
    private void applyLookupNames(List<PushSubscription> subscriptions) {
        for (PushSubscription subscription : subscriptions) {
            if (subscription.getType() != 4) {
                continue;
            }

            // Only a name found in the lookup map replaces the subscription's value; a missing key
            // leaves the lookup name as it was.
            String name = NameLookup.getInstance()
                    .getNames()
                    .get(subscription.getLookupKey());
            if (name != null) {
                subscription.setLookupName(name);
            }
        }
    }

    /**
     * Store up-to-date subscription information locally.
     */
    private void storeSubscriptions(List<PushSubscription> subscriptions) {
        for (PushSubscription subscription : subscriptions) {
            PushStorage.saveEntry(context, subscription.getId(), subscription);
        }
    }

    /**
     * Convenience method to extract all subscriptions of type 1.
     */
    private List<ConnectionSource> toConnectionList(List<PushSubscription> subscriptions) {
        // Builds one ConnectionSourceById per type 1 subscription, in list order, as input for
        // RequestRepositoryLoader.
        List<ConnectionSource> result = new ArrayList<>();

        for (PushSubscription subscription : subscriptions) {
            if (subscription.getType() != 1) {
                continue;
            }

            result.add(new ConnectionSourceById(subscription.getRepositoryId()));
        }

        return result;
    }

    private boolean loadRemote(Vector<String> subscriptionIds, int alarmId)
            throws ErrorInfo, DataException, JSONException {
        PushMessages messages = PushChannelHelper.getSubscription(context,
                provider, RideTextProvider.getInstance().getUserId(context),
                subscriptionIds, alarmId);
        // Messages are stored before new-message notifications are raised.
        PushStorage.saveMessages(context, messages);
        PushNotifier.notifyNewMessages(context);

        return true;
    }
}
