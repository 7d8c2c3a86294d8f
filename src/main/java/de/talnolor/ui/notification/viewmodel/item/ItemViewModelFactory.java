/*
 * Abstract factory that builds a subscription row item from a value of type T.
 */
package de.talnolor.ui.notification.viewmodel.item;

import de.talnolor.ui.notification.viewmodel.SubscriptionItem;

public abstract class ItemViewModelFactory<T> {
    public abstract SubscriptionItem<T> createViewModel(T v);
}
