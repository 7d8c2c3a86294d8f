/*
 * Actions for the journey push group. In addition to the shared subscription actions, toggling an
 * item asks the view to open it as a push item.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.PushSubscription;

class JourneyPushActions extends AbstractSubscriptionActions {
	final SubscriptionList list;

	JourneyPushActions(SubscriptionList list) {
		super(list);
		this.list = list;
	}

	@Override
	public void onToggle(Object item) {
		openPushItem((PushSubscription) item);
	}

	public void openPushItem(PushSubscription item) {
		list.view.openPushItem(item);
	}
}
