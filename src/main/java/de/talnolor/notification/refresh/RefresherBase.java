package de.talnolor.notification.refresh;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.push.TalnolorConnection;

/**
 * Tasks read context and provider directly, and each task checks the provider's cancel state
 * before it starts.
 */
public abstract class RefresherBase {

    /**
     * Reference to an application context, needed to access application resources like string labels
     */
    protected Context context;

    /**
     * Reference to the config object
     */
    protected TalnolorConnection provider;

    RefresherBase(Context context, TalnolorConnection config) {
        this.context = context;
        provider = config;
    }

    /**
     * Reloads subscriptions from the server.
     * If a {@link ConnectionRefresher} is used, connections will also be loaded and affected entries
     * adjusted.
     *
     * @param listener A {@link RefreshCallback} interface instance to handle service responses
     */
    public abstract void refreshAll(@NonNull RefreshCallback listener);

    /**
     * Runs a {@link SubscriptionRefreshTask} for one subscription id
     *
     * @param subscriptionId id of the subscription
     * @param listener       A {@link RefreshCallback} instance to handle service responses
     */
    public void refreshOne(String subscriptionId, @NonNull RefreshCallback listener) {
        // Each call runs on its own new thread, and the callbacks are called from it.
        Thread executor = new Thread(new SubscriptionRefreshTask(this, listener, subscriptionId));
        executor.start();
    }
}
