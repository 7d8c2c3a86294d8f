/*
 * Refreshes one stored push subscription on a background thread. Its id and type are sent as a
 * registration update to the server, after which the local entry is removed and a UI-update
 * broadcast is sent. Results go to a RefreshCallback, with each failure type mapped to its own
 * error text.
 */
package de.talnolor.notification.refresh;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.app.DataException;
import de.talnolor.app.ErrorInfo;
import de.talnolor.common.R;
import de.talnolor.data.PushSubscription;
import de.talnolor.notification.registration.RideTextProvider;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.push.PushChannelHelper;
import de.talnolor.utils.ErrorFormatter;

import org.json.JSONException;

/**
 * Sends the stored subscription's id and type to the server, then removes the local entry
 * and broadcasts a UI update.
 */
class SubscriptionRefreshTask implements Runnable {
    final RefresherBase owner;
    final RefreshCallback callback;
    final String subscriptionId;

    SubscriptionRefreshTask(RefresherBase owner, RefreshCallback callback, String subscriptionId) {
        this.owner = owner;
        this.callback = callback;
        this.subscriptionId = subscriptionId;
    }

    @Override
    public void run() {
        // A cancelled provider ends the task silently, before onStart.
        if (owner.provider.isCancelled()) {
            return;
        }

        callback.onStart();

        PushSubscription subscription = PushStorage.loadEntry(owner.context, subscriptionId);

        // Without a cached entry, no server call is made, and the error is the literal text below
        // rather than a resource string.
        if (subscription != null) {
            try {
                PushChannelHelper.updateRegistration(owner.context, owner.provider,
                        RideTextProvider.getInstance().getUserId(owner.context),
                        subscriptionId, subscription.getType());

                // The local entry is removed only after the server call returns, so a failed
                // update leaves it cached.
                PushStorage.removeEntry(owner.context, subscriptionId);
                LocalBroadcastManager.getInstance(owner.context)
                        .sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
                callback.onFinished();
            } catch (DataException e) {
                callback.onError(e.getErrorMessage());
            } catch (ErrorInfo e) {
                callback.onError(ErrorFormatter.format(owner.context, e));
            } catch (JSONException e) {
                callback.onError(owner.context.getString(R.string.haf_error_push_parse));
            } catch (Exception e) {
                // Failures in the removal or the broadcast also land here, as the generic push
                // error.
                callback.onError(owner.context.getString(R.string.haf_error_push_unknown));
            }
        } else {
            callback.onError("Subscription not found");
        }

    }
}
