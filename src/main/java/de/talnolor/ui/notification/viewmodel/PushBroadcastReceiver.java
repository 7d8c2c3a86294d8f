/*
 * Keeps an open message list in step with push updates. On a matching broadcast it reloads that
 * subscription from PushStorage and prepends one Message for each unread entry. It then notifies
 * the adapter once and passes the stored status to the list.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.android.arriva.R;
import de.talnolor.data.DateTime;
import de.talnolor.data.PushSubscription;
import de.talnolor.notification.push.PushStorage;

class PushBroadcastReceiver extends BroadcastReceiver {
    final MessageList messageList;


    PushBroadcastReceiver(MessageList messageList) {
        this.messageList = messageList;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("sid");
        // Broadcasts that lack an sid extra or belong to another subscription are ignored. Because
        // equals is called on the extra, a null list id just fails the match.
        if (stringExtra != null && stringExtra.equals(this.messageList.subscriptionId)) {
            PushSubscription loadEntry = PushStorage.loadEntry(context, stringExtra);
            if (loadEntry != null) {
                addMessages(stringExtra, loadEntry);
                this.messageList.setStatus(loadEntry.getStatus());
            }
        }
    }

    // Prepends the subscription's visible messages to the list and refreshes it
    private void addMessages(String sid, PushSubscription pushSubscription) {
        for (int i = 0; i < pushSubscription.getMessageCount(); i++) {
            DateTime time = pushSubscription.getMessageTime(i);
            // Only unread messages become rows; read ones are skipped. Each new row is marked
            // unread and opens details when clicked.
            if (pushSubscription.isMessageUnread(i)) {
                Message message = new Message(this.messageList.context);
                message.setImageResource(pushSubscription.getType() == 3 ? R.drawable.haf_ic_push_interval : R.drawable.haf_ic_connection).setDate(time)
                        .setMainText(pushSubscription.getMessageText(this.messageList.context, i)).setUnread(true).setOnClickListener(
                        new ShowDetailsAction
                                (
                                        this.messageList,
                                        pushSubscription,
                                        sid
                                ));
                // Inserting at index 0 during an ascending loop reverses the order. For example,
                // unread indices 1 and 4 end up listed as 4 then 1.
                this.messageList.messages.add(0, message);
            }
        }
        this.messageList.adapter.notifyDataChanged();
    }
}
