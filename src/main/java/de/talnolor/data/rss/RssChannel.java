package de.talnolor.data.rss;

import java.util.ArrayList;
import java.util.List;

/**
 * A news feed: its address, name and entries, and the alert subscription for it, if any.
 */
public class RssChannel {

	private final String id;
	private final String name;
	private final String description;
	private final String url;
	private final RssImage icon;
	private String pushId = "";
	private String subscriptionId = "";
	private final List<RssItem> items = new ArrayList<>();

	public RssChannel(String id, String name, String description, String url, RssImage icon) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.url = url;
		// a feed without an image has one without an address, which shows none
		this.icon = icon != null ? icon : new RssImage(null, -1);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/** Address of the feed document. */
	public String getUrl() {
		return url;
	}

	/** The feed's image, or null. */
	public RssImage getIcon() {
		return icon;
	}

	/** Id of the push registration for new entries; empty when there is none. */
	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId != null ? pushId : "";
	}

	/** Id of the server subscription; empty when there is none. */
	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId != null ? subscriptionId : "";
	}

	public int getItemCount() {
		return items.size();
	}

	public RssItem getItem(int index) {
		return items.get(index);
	}

	List<RssItem> getItems() {
		return items;
	}

	public int getUnreadCount() {
		int count = 0;
		for (RssItem item : items) {
			if (!item.isVisited()) {
				count++;
			}
		}
		return count;
	}

	public boolean hasNewItems() {
		return getUnreadCount() > 0;
	}
}
