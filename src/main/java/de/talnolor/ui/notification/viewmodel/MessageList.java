/*
 * Backs the screen for a single push subscription. update reloads the subscription from
 * PushStorage, rebuilds and sorts its messages, and fills the header fields and status text that
 * views bind to. The details and alternatives actions each load the subscription again and pass a
 * connection request, or a loader behind a progress dialog, to MessageViewCallbacksLite.
 * startListenForUpdates registers a PushBroadcastReceiver for UI update broadcasts, and
 * stopListenForUpdates removes it.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.notification.refresh.ConnectionLoader;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.adapter.MessageAdapter;
import de.talnolor.utils.PushUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageList extends BaseObservable {

    private PushBroadcastReceiver receiver;

    Context context;
    String subscriptionId;
    MessageViewCallbacksLite callbacks;
    List<Message> messages;
    CustomListAdapter adapter;

    private int imageResource;
    private String departure;
    private String arrival;
    private String subText;
    private String status;

    public MessageList(Context context, String subscriptionId, MessageViewCallbacksLite callbacks) {
        this.context = context;
        this.subscriptionId = subscriptionId;
        this.callbacks = callbacks;
        messages = new ArrayList<>();
        adapter = new MessageAdapter(context, messages);
    }

    /**
     * Status and messages are cleared first, so a subscription that can no longer be loaded leaves
     * an empty list and no status text. The image, departure, arrival and subtext keep their
     * previous values.
     */
    public void update() {

        status = null;
        messages.clear();

        PushSubscription subscription = PushStorage.loadEntry(context, subscriptionId);
        if (subscription != null) {
            for (int i = 0; i < subscription.getMessageCount(); i++) {
                DateTime creationTime = subscription.getMessageTime(i);
                boolean unread = subscription.isMessageUnread(i);
                Message entry = new Message(context);
                // A resource id is stored rather than a drawable, so Message resolves the image
                // only when it is read.
                entry.setImageResource(subscription.getType() == 3 ? R.drawable.haf_ic_push_interval : R.drawable.haf_ic_connection)
                        .setDate(creationTime)
                        .setMainText(subscription.getMessageText(context, i))
                        .setUnread(unread)
                        .setOnClickListener(new ShowDetailsAction(this, subscription, subscriptionId));

                messages.add(entry);
            }
            imageResource = subscription.getType() == 3 ? R.drawable.haf_ic_push_interval : R.drawable.haf_ic_connection;
            departure = subscription.getOriginName();
            arrival = subscription.getDestinationName();
            subText = PushUtils.buildNotificationSummary(context, subscription);
            setStatus(subscription.getStatus());
        }

        // Sorting uses Message.compareTo, so unread messages come first and each group runs newest
        // first; the adapter is notified only after sorting.
        Collections.sort(messages);

        adapter.notifyDataChanged();
    }

    /**
     * Known status codes map to localized strings. Any other value sets status to null, which
     * hides the status line through isStatusTextVisible.
     */
    final void setStatus(String status) {
        switch (status) {
            case "DEACTIVATED_BY_USER":
                this.status = context.getString(R.string.haf_push_deactivated_by_user);
                break;
            case "NOT_MATCHING":
                this.status = context.getString(R.string.haf_push_not_matching);
                break;
            case "INVALID":
                this.status = context.getString(R.string.haf_push_invalid);
                break;
            case "EXPIRED":
                this.status = context.getString(R.string.haf_push_expired);
                break;
            default:
                this.status = null;
        }
        // Bound views are notified after every call, including when status becomes null.
        notifyPropertyChanged(81);
        notifyPropertyChanged(82);
        notifyPropertyChanged(29);
    }

    public String getHeaderContentDescription() {
        // When the status line is hidden, an empty string fills the status slot, so the
        // description never includes stale status text.
        return context.getString(R.string.haf_descr_push_connection_alert, getDeparture(), getArrival(), getSubText(), isStatusTextVisible() ? getStatusText() : "");
    }

    public void markAllMessagesRead() {
        // Runs synchronously on the calling thread, unlike the global list's version.
        PushStorage.saveTimestamp(context, subscriptionId);
    }

    public CustomListAdapter getMessageAdapter() {
        return adapter;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getDeparture() {
        return departure;
    }

    public String getArrival() {
        return arrival;
    }

    public String getSubText() {
        return subText;
    }

    public boolean getHasSubText() {
        return subText != null && subText.length() > 0;
    }

    public String getStatusText() {
        return status;
    }

    public boolean isStatusTextVisible() {
        return status != null;
    }

    public boolean isAlternativesAvailable() {
        // Loads the subscription on each call. Only type 2 qualifies, and the
        // PUSH_MESSAGE_LIST_SHOW_ALTERNATIVES_BUTTON setting defaults to true.
        PushSubscription subscription = PushStorage.loadEntry(context, subscriptionId);
        if (subscription != null && subscription.getType() == 2 &&
                AppSettings.getInstance().getBoolean("PUSH_MESSAGE_LIST_SHOW_ALTERNATIVES_BUTTON", true)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isDetailsAvailable() {
        // Types 2 and 3 qualify, and the PUSH_MESSAGE_LIST_SHOW_DETAILS_BUTTON setting defaults to
        // true.
        PushSubscription subscription = PushStorage.loadEntry(context, subscriptionId);
        if (subscription != null && (subscription.getType() == 2 || subscription.getType() == 3) &&
                AppSettings.getInstance().getBoolean("PUSH_MESSAGE_LIST_SHOW_DETAILS_BUTTON", true)) {
            return true;
        } else {
            return false;
        }
    }

    public void onDetailsClick() {
        // For type 3, the request time is set to the next occurrence after now and details are
        // shown at once. For type 2, a ConnectionLoader starts behind a progress dialog with a
        // CancelConnectionLoad bound to the loader, and ConnectionLoadListener gets the result.
        // Other types and a missing subscription do nothing.
        PushSubscription subscription = PushStorage.loadEntry(context, subscriptionId);
        if (subscription != null && subscription.getType() == 3) {
            ConnectionRequest request = subscription.getRequest();
            DateTime now = new DateTime();
            request.setDateTime(subscription.nextOccurrence(now));
            callbacks.showConnectionDetails(subscription, request);
        } else if (subscription != null && subscription.getType() == 2) {
            ConnectionLoader loader = new ConnectionLoader(context, subscription);
            callbacks.showProgress(context.getResources().getString(R.string.haf_push_load_connection), new CancelConnectionLoad(this, loader));
            loader.start(new ConnectionLoadListener(this));
        }
    }

    public void onAlternativesClick() {
        // Works for any subscription type. It moves the request to the next occurrence after now
        // and passes null in place of the subscription.
        PushSubscription subscription = PushStorage.loadEntry(context, subscriptionId);
        if (subscription != null) {
            ConnectionRequest request = subscription.getRequest();
            DateTime now = new DateTime();
            request.setDateTime(subscription.nextOccurrence(now));
            callbacks.showConnectionDetails(null, request);
        }
    }

    public void startListenForUpdates() {
        // The null check keeps repeated calls from registering a second receiver.
        if (receiver == null) {
            receiver = new PushBroadcastReceiver(this);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            IntentFilter intentFilter = new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI");
            localBroadcastManager.registerReceiver(receiver, intentFilter);
        }
    }

    public void stopListenForUpdates() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.unregisterReceiver(receiver);
        // Resetting the field lets a later start register again.
        receiver = null;
    }

}
