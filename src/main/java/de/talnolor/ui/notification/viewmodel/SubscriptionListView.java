/*
 * Callbacks the subscription view model needs from its screen: delete confirmations, loading
 * dialogs, the refresh indicator, messages, and navigation to connections, editors, reminders and
 * RSS channels. Each showLoading or showLoadingMessage is later followed by hideLoading from the
 * callback that owns the work.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.notification.reminder.ReminderConfig;

public interface SubscriptionListView {
	void confirmPushDelete(String title, PushSubscription item);

	/**
	 * DeleteAboCallback and PauseAlarmCallback pass themselves, so a user cancel stops their
	 * connection.
	 */
	void showLoading(DialogInterface.OnCancelListener cancelCallback);

	void hideLoading();

	void setRefreshing(boolean showProgress);

	/**
	 * AbstractSubscriptionActions passes the subscription id here when an item reports a change.
	 */
	void showError(String id);

	void showLoadingMessage(String message, DialogInterface.OnCancelListener cancel);

	void showConnectionResult(Connection con, ConnectionGroups groups, SearchSession search);

	void showMessage(String resources);

	/**
	 * item may be null: openConnectionDetails passes null, while showConnection passes the
	 * subscription.
	 */
	void openConnectionWithRequest(PushSubscription item, ConnectionRequest data);

	void openConnection(PushSubscription item);

	void openAddDialog();

	void openIntervalPush(PushSubscription item);

	void openCommuterAlarm(PushSubscription item);

	void openPushItem(PushSubscription item);

	void editPushSettings(PushSubscription item);

	void openReminder(ReminderConfig item);

	void openAddRssDialog();

	void openRssItem(RssChannel item);

	void confirmReminderDelete(String string, ReminderConfig item);

	void confirmRssDelete(String string, RssChannel item);
}
