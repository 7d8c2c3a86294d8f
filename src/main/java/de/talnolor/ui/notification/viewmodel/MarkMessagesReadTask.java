/*
 * Marks messages as read. It stores a fresh timestamp for every active push id, flags each
 * non-null RSS item in the list as visited and saves it, and then broadcasts the local UI update
 * action that UpdateReceiver answers with a full reload.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.data.rss.RssItem;
import de.talnolor.notification.push.PushStorage;

class MarkMessagesReadTask implements Runnable {
	final GlobalMessageList list;

	MarkMessagesReadTask(GlobalMessageList list) {
		this.list = list;
	}

	@Override
	public void run() {
		for (String sid : PushStorage.getActiveIds(list.context)) {
			PushStorage.saveTimestamp(list.context, sid);
		}

		RssFeedStore manager = new RssFeedStore(list.context);

		for (RssItem item : list.rssItems) {
			if (item != null) {
				item.setVisited();
				manager.saveItem(item);
			}
		}

		LocalBroadcastManager
				.getInstance(list.context)
				.sendBroadcast(
						new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
	}
}
