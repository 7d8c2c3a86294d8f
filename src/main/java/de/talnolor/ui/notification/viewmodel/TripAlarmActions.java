/*
 * Actions for the single push group. Toggling an item asks the view to open it through
 * openIntervalPush, and onRefresh logs a tracking event before the inherited handler opens the add
 * dialog.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.PushSubscription;
import de.talnolor.tracking.Tracker;

class TripAlarmActions extends AbstractSubscriptionActions {
	final SubscriptionList list;

	TripAlarmActions(SubscriptionList list) {
		super(list);
		this.list = list;
	}

	@Override
	public void onToggle(Object item) {
		openIntervalPush((PushSubscription) item);
	}

	@Override
	public void onRefresh() {
		Tracker.trackEvent("pushcenter-tripalarm-add-pressed");
		super.onRefresh();
	}

	public void openIntervalPush(PushSubscription item) {
		list.view.openIntervalPush(item);
	}
}
