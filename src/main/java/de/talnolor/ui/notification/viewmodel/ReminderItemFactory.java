/*
 * Builds the item view model for each ReminderConfig in the reminder group by wrapping it in a
 * ReminderSubscriptionItem with the list's context.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.notification.reminder.ReminderConfig;
import de.talnolor.ui.notification.viewmodel.item.ItemViewModelFactory;
import de.talnolor.ui.notification.viewmodel.item.ReminderSubscriptionItem;

class ReminderItemFactory extends ItemViewModelFactory<ReminderConfig> {
	final SubscriptionList list;

	ReminderItemFactory(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public SubscriptionItem<ReminderConfig> createViewModel(ReminderConfig item) {
		return new ReminderSubscriptionItem(list.context, item);
	}
}
