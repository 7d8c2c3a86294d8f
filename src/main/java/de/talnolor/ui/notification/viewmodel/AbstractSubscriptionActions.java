/*
 * Shared action handler for the four push-subscription groups. Each item callback casts the item
 * to PushSubscription and forwards it to SubscriptionList or its view. Item-changed shows an error
 * for the item id, delete opens the connection through showConnection, edit opens connection
 * details, details asks to confirm deletion, and refresh opens the add dialog. Subclasses add
 * onToggle.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.PushSubscription;

abstract class AbstractSubscriptionActions implements GroupActionListener {
	final SubscriptionList list;

	AbstractSubscriptionActions(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public void onItemChanged(Object item) {
		onSubscriptionChanged((PushSubscription) item);
	}

	@Override
	public void onDelete(Object item) {
		openSubscription((PushSubscription) item);
	}

	@Override
	public void onEdit(Object item) {
		openConnectionDetails((PushSubscription) item);
	}

	@Override
	public void onDetails(Object item) {
		confirmDelete((PushSubscription) item);
	}

	@Override
	public void onRefresh() {
		list.view.openAddDialog();
	}

	@Override
	public void onGroupChanged(SubscriptionGroup group) {
		// Collapses every other group, so only the group that raised the event stays expanded.
		list.resetGroupsExcept(group);
	}

	public void onSubscriptionChanged(PushSubscription item) {
		list.view.showError(item.getId());
	}

	public void openSubscription(PushSubscription item) {
		list.showConnection(null, item);
	}

	public void openConnectionDetails(PushSubscription item) {
		list.openConnectionDetails(item);
	}

	public void confirmDelete(PushSubscription item) {
		list.view.confirmPushDelete(list.context.getString(de.talnolor.android.arriva.R.string.haf_text_push_delete_abo), item);
	}
}
