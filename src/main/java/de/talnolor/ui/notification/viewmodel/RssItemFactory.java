/*
 * Builds the item view model for each RssChannel in the RSS group by wrapping it in an
 * RssChannelSubscriptionItem with the list's context.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.ui.notification.viewmodel.item.ItemViewModelFactory;
import de.talnolor.ui.notification.viewmodel.item.RssChannelSubscriptionItem;

class RssItemFactory extends ItemViewModelFactory<RssChannel> {
	final SubscriptionList list;

	RssItemFactory(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public SubscriptionItem<RssChannel> createViewModel(RssChannel item) {
		return new RssChannelSubscriptionItem(list.context, item);
	}
}
