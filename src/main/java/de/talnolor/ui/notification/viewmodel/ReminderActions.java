/*
 * Action handler for the reminder group, whose items are ReminderConfig objects. Delete loads the
 * reminder's connection behind a cancellable loading message and passes the result to
 * ConnectionLoadCallback. Toggle opens the reminder, details asks to confirm deletion with the
 * reminder text, and refresh logs a tracking event and opens the add dialog. Item-changed and edit
 * events are ignored.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.notification.reminder.ReminderConfig;
import de.talnolor.notification.refresh.ConnectionLoader;
import de.talnolor.tracking.Tracker;

class ReminderActions implements GroupActionListener {
	final SubscriptionList list;

	ReminderActions(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public void onItemChanged(Object item) {
	}

	@Override
	public void onDelete(Object item) {
		openConnection((ReminderConfig) item);
	}

	@Override
	public void onEdit(Object item) {
	}

	@Override
	public void onToggle(Object item) {
		openReminder((ReminderConfig) item);
	}

	@Override
	public void onDetails(Object item) {
		confirmDelete((ReminderConfig) item);
	}

	@Override
	public void onRefresh() {
		Tracker.trackEvent("pushcenter-hoponoffalarm-add-pressed");
		list.view.openAddDialog();
	}

	@Override
	public void onGroupChanged(SubscriptionGroup group) {
		list.resetGroupsExcept(group);
	}

	public void openConnection(ReminderConfig item) {
		// The loader is created before the loading message so that the cancel listener can hold
		// it, and start runs only after the dialog is up.
		ConnectionLoader loader = new ConnectionLoader(list.context, item);
		list.view.showLoadingMessage(list.context.getResources().getString(de.talnolor.android.arriva.R.string.haf_push_load_connection),
				new CancelConnectionLoad(list, loader));
		loader.start(new ConnectionLoadCallback(list));
	}

	public void openReminder(ReminderConfig item) {
		list.view.openReminder(item);
	}

	public void confirmDelete(ReminderConfig item) {
		list.view.confirmReminderDelete(list.context.getString(de.talnolor.android.arriva.R.string.haf_text_push_delete_reminder), item);
	}
}
