/*
 * Registers one or more push subscriptions with the server on a background thread and saves each
 * under the id the server returns. Both update overloads store the array and callback in this
 * instance and start a thread on the instance itself, so run reads those fields rather than a
 * snapshot.
 */
package de.talnolor.notification.refresh;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.android.arriva.R;
import de.talnolor.app.DataException;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.PushSubscription;
import de.talnolor.notification.push.PushStorage;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.PushChannelHelper;
import de.talnolor.utils.ErrorFormatter;

import org.json.JSONException;

public class PushUpdateTask implements Runnable {
    private final TalnolorConnection config;
    private Context context;
    private RefreshCallback callback;
    private PushSubscription[] subscriptions;

    public PushUpdateTask(Context context, TalnolorConnection config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void run() {
        if (config.isCancelled()) {
            return;
        }

        callback.onStart();
        try {
            // Subscriptions are sent in array order, and the first failure ends the loop: entries
            // before it stay registered and saved, while later ones are not sent.
            for (int i = 0; i < subscriptions.length; i++) {
                sendSubscription(subscriptions[i]);
            }
        } catch (DataException e) {
            callback.onError(e.getErrorMessage());
            return;
        } catch (ErrorInfo e) {
            // Server errors are turned into text by ErrorFormatter; data errors carry their own
            // message instead.
            callback.onError(ErrorFormatter.format(context, e));
            return;
        } catch (JSONException e) {
            callback.onError(context.getString(R.string.haf_error_push_parse));
            return;
        } catch (Exception e) {
            callback.onError(context.getString(R.string.haf_error_push_unknown));
            return;
        }

        callback.onFinished();
    }

    private void sendSubscription(PushSubscription subscription)
            throws ErrorInfo, DataException, JSONException {

        // A subscription that already has an id is registered with enabled set to false; one
        // without an id keeps its flag.
        if (subscription.getId() != null) {
            subscription.setEnabled(false);
        }

        String id = PushChannelHelper.register(context, config, subscription);
        PushStorage.saveEntry(context, id, subscription);
    }

    public void update(@NonNull PushSubscription subscription, @NonNull RefreshCallback listener) {
        update(new PushSubscription[]{subscription}, listener);
    }

    public void update(@NonNull PushSubscription[] subscriptions,
                       @NonNull RefreshCallback listener) {
        this.subscriptions = subscriptions;
        callback = listener;
        new Thread(this).start(); // asynchronous run
    }
}
