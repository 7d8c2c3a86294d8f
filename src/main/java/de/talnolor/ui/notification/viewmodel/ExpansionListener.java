/*
 * Callback told when a subscription entry is expanded or collapsed.
 */
package de.talnolor.ui.notification.viewmodel;

public interface ExpansionListener {
    void onExpandedChanged(SubscriptionEntry subscriptionEntry, boolean expanded);
}
