/*
 * Callbacks for refreshing a subscription group, for changes to it, and for actions on its items.
 */
package de.talnolor.ui.notification.viewmodel;

public interface GroupActionListener<T> {
    void onRefresh();

    void onGroupChanged(SubscriptionGroup subscriptionGroup);

    void onItemChanged(T t);

    void onDelete(T t);

    void onEdit(T t);

    void onToggle(T t);

    void onDetails(T t);
}
