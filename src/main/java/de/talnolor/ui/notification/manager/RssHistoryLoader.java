/*
 * Caches the device's push subscriptions and news feeds in two lists that refreshAll clears and
 * refills. The type getters, getRssChannels, findSubscription and isRssAbo only filter those
 * lists, so they return nothing until refreshAll has run. Refilling and reading both synchronize
 * on the loader, so a reader never sees a half-filled list. Reminders, the freshly read feed list,
 * read marks and the pause switch go straight to their stores and bypass the cache.
 */
package de.talnolor.ui.notification.manager;

import android.content.Context;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import de.talnolor.data.PushSubscription;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.notification.reminder.ReminderConfig;
import de.talnolor.notification.reminder.ReminderManager;

/**
 * What the push centre lists, read from the stores on the device: the push subscriptions by type (1 journey,
 * 2 single trip, 3 interval, 4 region), the local reminders and the news feeds. {@link #refreshAll()} reads
 * them again; the getters return what the last refresh read.
 */
public class RssHistoryLoader {

    private final Context context;
    private final List<PushSubscription> subscriptions = new ArrayList<>();
    private final List<RssChannel> channels = new ArrayList<>();

    public RssHistoryLoader(Context context) {
        this.context = context;
    }

    public synchronized void refreshAll() {
        subscriptions.clear();
        // An id whose entry no longer loads (null) is skipped, so the cached list can be shorter
        // than the id list.
        for (String id : PushStorage.getActiveIds(context)) {
            PushSubscription subscription = PushStorage.loadEntry(context, id);
            if (subscription != null) {
                subscriptions.add(subscription);
            }
        }
        // Cleared before the read, so a failed read leaves the news group empty rather than
        // showing the feeds of the previous refresh.
        channels.clear();
        try {
            channels.addAll(new RssFeedStore(context).getChannels());
        } catch (Exception e) {
            // no readable feeds: the news group stays empty
        }
    }

    public List<PushSubscription> getJourneyItems() {
        return ofType(1);
    }

    public List<PushSubscription> getSinglePushItems() {
        return ofType(2);
    }

    public List<PushSubscription> getIntervalItems() {
        return ofType(3);
    }

    public List<PushSubscription> getRegionItems() {
        return ofType(4);
    }

    /**
     * Builds a new list on each call. For example, with cached types 1, 4, 1, ofType(1) gives the
     * two journey subscriptions in stored order, and changing that result leaves the cache alone.
     */
    private synchronized List<PushSubscription> ofType(int type) {
        List<PushSubscription> result = new ArrayList<>();
        for (PushSubscription subscription : subscriptions) {
            if (subscription.getType() == type) {
                result.add(subscription);
            }
        }
        return result;
    }

    public List<ReminderConfig> getReminders() {
        return ReminderManager.getInstance(context).getReminders();
    }

    public void deleteReminder(ReminderConfig reminder) {
        ReminderManager.getInstance(context).deleteReminder(reminder.getConnection());
    }

    /** All stored news feeds, read now. */
    public List<RssChannel> getChannels() throws JSONException {
        // Unlike the cached list, this reads the store again on each call and lets a JSONException
        // reach the caller.
        return new RssFeedStore(context).readChannels();
    }

    /** The news feeds that have push messages subscribed. */
    public synchronized List<RssChannel> getRssChannels() {
        List<RssChannel> result = new ArrayList<>();
        for (RssChannel channel : channels) {
            // A feed counts only when its push id is neither null nor empty.
            if (channel.getPushId() != null && channel.getPushId().length() > 0) {
                result.add(channel);
            }
        }
        return result;
    }

    /**
     * Returns the first cached subscription with this id, or null. sid must not be null, because
     * equals is called on it.
     */
    public synchronized PushSubscription findSubscription(String sid) {
        for (PushSubscription subscription : subscriptions) {
            if (sid.equals(subscription.getId())) {
                return subscription;
            }
        }
        return null;
    }

    /**
     * True when any cached feed has this id; the push id is not consulted here.
     */
    public synchronized boolean isRssAbo(String sid) {
        for (RssChannel channel : channels) {
            if (sid.equals(channel.getId())) {
                return true;
            }
        }
        return false;
    }

    /** Marks every message of the subscription read. */
    public void markSubscriptionRead(PushSubscription subscription) {
        PushStorage.saveTimestamp(context, subscription.getId());
    }

    public boolean isPaused() {
        return PushStorage.isGlobalPaused(context);
    }

    public void setPaused(boolean paused) {
        PushStorage.setGlobalPaused(context, paused);
    }
}
