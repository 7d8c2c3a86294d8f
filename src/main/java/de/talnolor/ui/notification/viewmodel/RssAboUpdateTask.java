/*
 * Refreshes one RSS channel on the thread started by SubscriptionList.updateRssAbo. It scans the
 * manager's channels for an id equal to abo, fetches an updated copy over a new push connection,
 * stores it, and replaces the item in the RSS group.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssFeedStore;
import de.talnolor.data.rss.RssUpdater;
import de.talnolor.push.PushRegistry;

class RssAboUpdateTask implements Runnable {
	final SubscriptionList list;
	final String abo;

	RssAboUpdateTask(SubscriptionList list, String abo) {
		this.list = list;
		this.abo = abo;
	}

	@Override
	public void run() {
		for (RssChannel channel : list.manager.getRssChannels()) {
			if (abo.equals(channel.getId())) {
				try {
					RssChannel updated = RssUpdater.update(list.context, channel, PushRegistry.createConnection(list.context));
					new RssFeedStore(list.context).saveChannel(updated);
					list.rssPushGroup.updateItem(updated);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
