/*
 * Holds the click handlers that the news layouts bind to: opening a feed, opening an item, and
 * switching a feed's push subscription. One instance is kept in a static field; each news screen
 * replaces it in its constructor, and the row adapters read it when they build rows. New screens
 * open on top of the current screen through the activity. Subscription changes run on a background
 * thread and report back on the UI thread.
 */
package de.talnolor.ui.news.viewmodel;

import android.content.Context;

import de.talnolor.app.AppContext;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.data.rss.RssItem;
import de.talnolor.nav.Screen;
import de.talnolor.notification.registration.RideTextProvider;
import de.talnolor.push.PushChannelHelper;
import de.talnolor.push.PushRegistry;
import de.talnolor.ui.news.screen.NewsDetailScreen;
import de.talnolor.ui.news.screen.NewsItemScreen;

/** What the news screens do on a click: open a feed or an item, or switch a feed's push messages. */
public class Actions {

    /**
     * Null until createInstance first runs; each later call replaces it with a new instance.
     */
    private static Actions instance;

    private final AppContext app;

    private Actions(AppContext app) {
        this.app = app;
    }

    public static void createInstance(AppContext app) {
        instance = new Actions(app);
    }

    public static Actions getInstance() {
        return instance;
    }

    public void showFeedDetails(RssChannel channel) {
        Screen current = app.getActivity().getCurrentScreen();
        NewsDetailScreen details = new NewsDetailScreen(app, current, channel);
        // The same mode value is passed here and in showItemDetails.
        app.getActivity().showScreenWithMode(details, current, 7);
        // The feed is fetched after its screen is shown, so the stored items appear first and are
        // replaced when loading ends.
        details.show();
    }

    /** Opens the item and remembers that it was read. */
    public void showItemDetails(RssItem item) {
        // The item is marked and stored before it opens, so its row shows it as read when the rows
        // are built again.
        item.setVisited();
        new RssFeedStore(app.getContext()).saveItem(item);
        Screen current = app.getActivity().getCurrentScreen();
        app.getActivity().showScreenWithMode(new NewsItemScreen(app, item), current, 7);
    }

    /** Subscribes the feed's push messages, or ends the subscription, on a background thread. */
    public void toggleSubscription(final RssChannelViewModel model) {
        // Taps are ignored while a change is in progress, so one model never has two requests
        // running at once.
        if (model.isSubscribing()) {
            return;
        }
        // Set on the calling thread before the worker starts, so a second tap right after already
        // sees it.
        model.setSubscribing(true);
        final Context context = app.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                RssChannel channel = model.getChannel();
                RideTextProvider registration = RideTextProvider.getInstance();
                try {
                    if (model.isSubscribed()) {
                        // Ending the subscription sends the stored push id and then clears it; an
                        // empty push id counts as not subscribed.
                        PushChannelHelper.queryPushStatus(context, PushRegistry.createConnection(context),
                                registration.getUserId(context), channel.getPushId());
                        channel.setPushId("");
                    } else {
                        // The id returned by the registration becomes the push id, which makes the
                        // feed count as subscribed.
                        channel.setPushId(PushChannelHelper.registerWithKey(context, PushRegistry.createConnection(context),
                                registration.getUserId(context), registration.getPushToken(context), channel.getId()));
                    }
                    // Reached only when the server call did not throw, so a failure leaves the
                    // stored channel unchanged.
                    new RssFeedStore(context).saveChannel(channel);
                } catch (Exception e) {
                    // Shows the exception's own message, or the generic push failure text when the
                    // exception has none.
                    app.getActivity().showMessage(e.getMessage() != null ? e.getMessage() : context.getString(
                            de.talnolor.android.arriva.R.string.haf_push_failed), false);
                }
                // Runs after success and failure alike, so the subscribing flag is always reset
                // and the subscription state is refreshed.
                app.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        model.setSubscribing(false);
                        model.subscriptionChanged();
                    }
                });
            }
        }).start();
    }
}
