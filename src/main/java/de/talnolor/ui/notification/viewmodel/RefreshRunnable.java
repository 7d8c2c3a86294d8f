/*
 * Worker-thread body of SubscriptionList.update. It reloads all group data, notifies bindings,
 * stops the refresh indicator, and finally clears updating so the next update call can run.
 */
package de.talnolor.ui.notification.viewmodel;

class RefreshRunnable implements Runnable {
	final SubscriptionList list;

	RefreshRunnable(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.reloadPushGroups();
		list.reloadReminderGroup();
		list.reloadRssGroup();
		list.notifyAllChanged();
		list.view.setRefreshing(false);
		list.updating = false;
	}
}
