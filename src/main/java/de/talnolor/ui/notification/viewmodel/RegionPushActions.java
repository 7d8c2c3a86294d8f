/*
 * Actions for the region push group. In addition to the shared subscription actions, toggling an
 * item asks the view to edit its push settings.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.PushSubscription;

class RegionPushActions extends AbstractSubscriptionActions {
	final SubscriptionList list;

	RegionPushActions(SubscriptionList list) {
		super(list);
		this.list = list;
	}

	@Override
	public void onToggle(Object item) {
		editPushSettings((PushSubscription) item);
	}

	public void editPushSettings(PushSubscription item) {
		list.view.editPushSettings(item);
	}
}
