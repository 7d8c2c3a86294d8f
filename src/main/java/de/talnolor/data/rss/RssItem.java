package de.talnolor.data.rss;

import de.talnolor.data.DateTime;

/**
 * An entry of a news feed.
 */
public class RssItem {

	private final String channelId;
	private final String title;
	private final String description;
	private final String link;
	private final String imageUrl;
	private final DateTime pubDate;
	private boolean visited;

	public RssItem(String channelId, String title, String description, String link, String imageUrl, DateTime pubDate) {
		this.channelId = channelId;
		this.title = title;
		this.description = description;
		this.link = link;
		this.imageUrl = imageUrl;
		this.pubDate = pubDate;
	}

	/** Id of the feed the entry belongs to. */
	public String getChannelId() {
		return channelId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLink() {
		return link;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** When the entry was published, or null. */
	public DateTime getPubDate() {
		return pubDate;
	}

	/** Whether the user has opened the entry. */
	public boolean isVisited() {
		return visited;
	}

	public void setVisited() {
		visited = true;
	}

	void setVisited(boolean visited) {
		this.visited = visited;
	}

	/** Entries are the same when their links are, or without links their titles. */
	String getKey() {
		return link != null ? link : String.valueOf(title);
	}
}
