/*
 * Action handler for the RSS group, whose items are RssChannel objects. Delete opens the channel
 * in the view, details asks to confirm deletion with the shared subscription delete text, and
 * refresh logs a tracking event before opening the RSS add dialog. Item-changed, edit and toggle
 * events are ignored.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.tracking.Tracker;

class RssActions implements GroupActionListener {
	final SubscriptionList list;

	RssActions(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public void onItemChanged(Object item) {
	}

	@Override
	public void onDelete(Object item) {
		openRssItem((RssChannel) item);
	}

	@Override
	public void onEdit(Object item) {
	}

	@Override
	public void onToggle(Object item) {
	}

	@Override
	public void onDetails(Object item) {
		confirmDelete((RssChannel) item);
	}

	@Override
	public void onRefresh() {
		Tracker.trackEvent("pushcenter-newsalarm-add-pressed");
		list.view.openAddRssDialog();
	}

	@Override
	public void onGroupChanged(SubscriptionGroup group) {
		list.resetGroupsExcept(group);
	}

	public void openRssItem(RssChannel item) {
		list.view.openRssItem(item);
	}

	public void confirmDelete(RssChannel item) {
		list.view.confirmRssDelete(list.context.getString(de.talnolor.android.arriva.R.string.haf_text_push_delete_abo), item);
	}
}
