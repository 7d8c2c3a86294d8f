/*
 * Actions for the interval push group. Toggling an item asks the view to open it as a commuter
 * alarm, and onRefresh logs a tracking event before the inherited handler opens the add dialog.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.PushSubscription;
import de.talnolor.tracking.Tracker;

class CommuterAlarmActions extends AbstractSubscriptionActions {
	final SubscriptionList list;

	CommuterAlarmActions(SubscriptionList list) {
		super(list);
		this.list = list;
	}

	@Override
	public void onToggle(Object item) {
		openCommuterAlarm((PushSubscription) item);
	}

	@Override
	public void onRefresh() {
		Tracker.trackEvent("pushcenter-commuteralarm-add-pressed");
		super.onRefresh();
	}

	public void openCommuterAlarm(PushSubscription item) {
		list.view.openCommuterAlarm(item);
	}
}
