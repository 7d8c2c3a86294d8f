/*
 * Builds a ConnectionSubscriptionItem for each PushSubscription. SubscriptionList uses this
 * factory for all four push groups, not only the single one.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.PushSubscription;
import de.talnolor.ui.notification.viewmodel.item.ConnectionSubscriptionItem;
import de.talnolor.ui.notification.viewmodel.item.ItemViewModelFactory;

class SinglePushItemFactory extends ItemViewModelFactory<PushSubscription> {
	final SubscriptionList list;

	SinglePushItemFactory(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public SubscriptionItem<PushSubscription> createViewModel(PushSubscription item) {
		return new ConnectionSubscriptionItem(list.context, item);
	}
}
