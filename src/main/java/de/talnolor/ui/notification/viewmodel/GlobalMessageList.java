/*
 * Builds the combined message history for the notification center. It appends push subscription
 * messages and, when a setting allows it, RSS feed messages to one list that a MessageAdapter
 * displays. update sets the loading flag and starts a LoadMessagesTask on its own thread, so later
 * calls do nothing until that flag is cleared again. Both loaders append to the shared messages
 * list, and loadRssHistory also records in rssItems the feed item matched to each RSS entry.
 * startListenForUpdates registers one local broadcast receiver for UI updates and RSS sync
 * results, and stopListenForUpdates removes it.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushMessages;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.data.rss.RssItem;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.push.PushRegistry;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.adapter.MessageAdapter;
import de.talnolor.ui.notification.manager.RssHistoryLoader;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class GlobalMessageList extends BaseObservable {

    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    Context context;

    MessageViewCallbacks callbacks;
    /**
     * The adapter is constructed over this same list instance, so entries appended here are what
     * it shows once notified.
     */
    List<Message> messages;
    CustomListAdapter adapter;
    boolean loading;
    /**
     * Gets one element per RSS message, in the order loadRssHistory adds them; an element is null
     * when no feed item matched that message's date.
     */
    Vector<RssItem> rssItems = new Vector<>();

    public GlobalMessageList(final Context context, MessageViewCallbacks callbacks, SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.refreshListener = refreshListener;
        messages = new ArrayList<>();
        adapter = new MessageAdapter(context, messages);
    }

    public int[] getColorSchemeResources() {
        return new int[]{R.color.haf_accent};
    }

    public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    public boolean isSwipeRefreshEnabled() {
        return AppSettings.getInstance().isSwipeRefreshEnabled();
    }

    /**
     * showLoading only decides whether the loading indicator is shown; the overlap guard applies
     * either way.
     */
    public void update(boolean showLoading) {
        if (!loading) {
            loading = true;
            if (showLoading) {
                callbacks.setLoading(true);
            }
            new Thread(new LoadMessagesTask(this)).start();
        }
    }

    /**
     * Appends without clearing messages first, so the caller decides whether the list must be
     * emptied beforehand.
     */
    final void loadPushMessages() {
        List<String> subscriptionIds = PushStorage.getActiveIds(context);
        for (String subscriptionId : subscriptionIds) {
            PushSubscription subscription = PushStorage.loadEntry(context, subscriptionId);
            if (subscription != null) {
                for (int i = 0; i < subscription.getMessageCount(); i++) {
                    DateTime creationTime = subscription.getMessageTime(i);
                    boolean unread = subscription.isMessageUnread(i);
                    String header = DisplayFormatter.formatDateStyled(context, creationTime, true, TimeFormatStyle.NORMAL) + ", " + DisplayFormatter.formatTimeNoSeconds(context, creationTime);
                    Message entry = new Message(context);
                    // Subscriptions of type 3 get the interval icon and every other type gets the
                    // connection icon.
                    entry.setImageDrawable(ContextCompat.getDrawable(context, subscription.getType() == 3 ? R.drawable.haf_ic_push_interval : R.drawable.haf_ic_connection))
                            .setDate(creationTime)
                            .setMainText(subscription.getMessageText(context, i))
                            .setHeaderText(header)
                            .setUnread(unread)
                            .setOnClickListener(new ConnectionClickAction(this, subscription, subscriptionId));
                    messages.add(entry);
                }
            }
        }
    }

    final void loadRssHistory() {
        // Does nothing unless the RSS_IN_PUSH_HISTORY setting is true; it defaults to false.
        if (AppSettings.getInstance().getBoolean("RSS_IN_PUSH_HISTORY", false)) {
            RssHistoryLoader history = new RssHistoryLoader(context);
            PushRegistry.createConnection(context);
            try {
                // rssItems is reset here but the messages list is not, so push entries added
                // earlier remain.
                rssItems.clear();
                List<RssChannel> feeds = history.getChannels();
                for (RssChannel channel : feeds) {
                    // This local messages shadows the field, which is why the list below is
                    // reached through this.messages.
                    PushMessages messages = RssFeedStore.getMessages(channel.getId());
                    Drawable image = channel.getIcon().getDrawable();
                    for (int i = 0; i < messages.getMessageCount(channel.getId()); i++) {
                        Message entry = new Message(context);

                        final DateTime date = messages.getReceivedDate(channel.getId(), i);
                        String header = DisplayFormatter.formatDateStyled(context, date, true, TimeFormatStyle.NORMAL) + ", " + DisplayFormatter.formatTimeNoSeconds(context, date);

                        // A null result is still added, so rssItems keeps exactly one element per
                        // RSS entry.
                        RssItem item = findRssItem(date, channel);
                        rssItems.add(item);

                        // The fallback icon is assigned to image itself, so it is fetched once and
                        // reused for the channel's remaining messages.
                        if (image == null) {
                            image = ContextCompat.getDrawable(context, R.drawable.haf_ic_rss);
                        }

                        // Every icon is redrawn as a bitmap at the haf_rss_history_img_bounds
                        // size, so all RSS rows share one image size. Unlike push entries, the
                        // feed text goes into the header and the formatted date goes into the main
                        // text.
                        entry.setImageDrawable(new BitmapDrawable(
                                        context.getResources(),
                                        BitmapUtils.drawableToBitmap(context, image, (int) context.getResources().getDimension(R.dimen.haf_rss_history_img_bounds))
                                ))
                                .setHeaderText(messages.getMessage(channel.getId(), i))
                                .setDate(date)
                                .setMainText(header)
                                .setUnread(item == null || item != null && !item.isVisited())
                                .setOnClickListener(new FeedDetailsAction(this, channel));

                        this.messages.add(entry);
                    }
                }
            } catch (JSONException e) {
                // A JSONException ends the whole RSS pass, and entries appended before it stay in
                // the list.
                e.printStackTrace();
            }
        }
    }

    // Picks the item published closest before the given date.
    private RssItem findRssItem(DateTime date, RssChannel channel) {
        // A difference of zero or less is skipped, and on equal differences the earlier item in
        // the channel wins because the test is strict. Example: for date 12:00 with items at
        // 11:50, 11:30 and 12:10, the differences are 10 min, 30 min and -10 min, so the 11:50
        // item is returned. If every item is at or after date, the result is null.
        RssItem currentItem = null;
        long bestDiff = Long.MAX_VALUE;
        for (int i = 0; i < channel.getItemCount(); i++) {
            RssItem item = channel.getItem(i);
            long millis = date.getMillis() - item.getPubDate().getMillis();
            if (millis > 0 && millis < bestDiff) {
                bestDiff = millis;
                currentItem = item;
            }
        }
        return currentItem;
    }

    public CustomListAdapter getMessageAdapter() {
        return adapter;
    }

    public void markAllMessagesRead() {
        // Returns at once; the marking runs in MarkMessagesReadTask on a new thread.
        new Thread(new MarkMessagesReadTask(this)).start();
    }

    private GlobalUpdateReceiver receiver;

    public void startListenForUpdates() {
        // The null check keeps a second call from registering another receiver.
        if (receiver == null) {
            receiver = new GlobalUpdateReceiver(this);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            IntentFilter intentFilter = new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI");
            intentFilter.addAction("rsssyncservice_result_available");
            localBroadcastManager.registerReceiver(receiver, intentFilter);
        }
    }

    public void stopListenForUpdates() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.unregisterReceiver(receiver);
        receiver = null;
    }

}
