/*
 * Sends a user's push settings, an enabled state and optionally a subscription name, to the server
 * on a background thread and reports the outcome through a RefreshCallback. Each subscribe call
 * stores its arguments in this instance and then starts a thread on a fresh copy, so the running
 * task holds its own snapshot.
 */
package de.talnolor.notification.refresh;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.android.arriva.R;
import de.talnolor.app.DataException;
import de.talnolor.app.ErrorInfo;
import de.talnolor.notification.registration.RideTextProvider;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.PushChannelHelper;

public class PushSubscriptionTask implements Runnable {

    private final TalnolorConnection config;
    private Context context;
    private RefreshCallback callback;
    private String subscriptionName = "";
    private boolean enabled = false;
    private boolean hasName = false;

    public PushSubscriptionTask(Context context, TalnolorConnection config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void run() {
        // When the connection is cancelled, the task ends without calling the callback at all, not
        // even onStart.
        if (config.isCancelled()) {
            return;
        }

        callback.onStart();
        try {
            PushChannelHelper.sendPushSettings(context,
                    config, RideTextProvider.getInstance().getUserId(context),
                    subscriptionName, enabled, hasName);
        } catch (ErrorInfo e) {
            callback.onError(e.getErrorText());
            return;
        } catch (DataException e) {
            callback.onError(e.getErrorMessage());
            return;
        } catch (Exception e) {
            // Any other exception maps to the generic push error text; onFinished is reached only
            // when sendPushSettings returns normally.
            callback.onError(context.getString(R.string.haf_error_push_unknown));
            return;
        }

        callback.onFinished();
    }

    public void subscribe(boolean enabled, @NonNull RefreshCallback listener) {
        this.enabled = enabled;
        // Resetting hasName and the name keeps values from an earlier named call out of this
        // request.
        hasName = false;
        callback = listener;
        subscriptionName = "";
        new Thread(copy()).start(); // asynchronous run
    }

    public void subscribe(boolean enabled, String subscriptionName, @NonNull RefreshCallback listener) {
        this.enabled = enabled;
        hasName = true;
        callback = listener;
        this.subscriptionName = subscriptionName;
        // Starts a new thread on a copy of this instance, taken from the fields set just above.
        new Thread(copy()).start(); // asynchronous run
    }

    /**
     * Carries over every field that subscribe sets; the context and config are passed to the new
     * instance's constructor.
     */
    private PushSubscriptionTask copy() {
        PushSubscriptionTask task = new PushSubscriptionTask(context, config);
        task.callback = callback;
        task.subscriptionName = subscriptionName;
        task.enabled = enabled;
        task.hasName = hasName;
        return task;
    }
}
