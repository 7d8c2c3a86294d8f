/*
 * Keeps all news feeds and their entries as one JSON array under the key "channels" of the
 * preference store "rss". The array is parsed anew on each read and rewritten whole on each save.
 * To change an entry, load its channel, change it and save the channel back, which goes through
 * saveChannel and write. The static helpers each open a store of their own and link feeds to push
 * messages in both directions.
 */
package de.talnolor.data.rss;

import android.content.Context;

import de.talnolor.data.DateTime;
import de.talnolor.data.PushMessages;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feeds with their entries, kept in the preference store "rss".
 */
public class RssFeedStore {

	private static final String KEY = "channels";

	private final PreferenceStore store = PreferenceManager.getStore("rss");

	/**
	 * The context is not kept, which is why getMessages can pass null.
	 */
	public RssFeedStore(Context context) {
	}

	public synchronized List<RssChannel> getChannels() {
		try {
			return readChannels();
		} catch (JSONException e) {
			// A store that can't be parsed reads as having no feeds.
			return new ArrayList<>();
		}
	}

	/** The stored feeds; a store that can't be read throws. */
	public synchronized List<RssChannel> readChannels() throws JSONException {
		List<RssChannel> channels = new ArrayList<>();
		String text = store.get(KEY);
		if (text != null) {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				// A stored feed without "id" makes getString throw, so one bad feed fails the
				// whole read and getChannels then returns an empty list.
				channels.add(read(array.getJSONObject(i)));
			}
		}
		return channels;
	}

	/** The feed with this id or subscription id, or null. */
	public RssChannel getChannel(String id) {
		for (RssChannel channel : getChannels()) {
			// The first feed in stored order that matches either id wins.
			if (channel.getId().equals(id) || channel.getSubscriptionId().equals(id)) {
				return channel;
			}
		}
		return null;
	}

	/** Adds the feed or replaces the stored one with the same id. */
	public synchronized void saveChannel(RssChannel channel) {
		List<RssChannel> channels = getChannels();
		boolean replaced = false;
		// The loop does not stop at the first match, so every stored feed with this id is
		// replaced.
		for (int i = 0; i < channels.size(); i++) {
			if (channels.get(i).getId().equals(channel.getId())) {
				channels.set(i, channel);
				replaced = true;
			}
		}
		if (!replaced) {
			channels.add(channel);
		}
		// The whole list is written back, not just the changed feed.
		write(channels);
	}

	/** Stores the entry's read state in its feed. */
	public synchronized void saveItem(RssItem item) {
		RssChannel channel = getChannel(item.getChannelId());
		if (channel != null) {
			// Entries are matched by getKey, so link or title, and only the read state is copied
			// over.
			for (RssItem stored : channel.getItems()) {
				if (stored.getKey().equals(item.getKey())) {
					stored.setVisited(item.isVisited());
				}
			}
			saveChannel(channel);
		}
	}

	/** Whether any feed has an unread entry. */
	public static boolean hasUnreadEntries(Context context) {
		for (RssChannel channel : new RssFeedStore(context).getChannels()) {
			if (channel.hasNewItems()) {
				return true;
			}
		}
		return false;
	}

	/** The entries of the feed as messages under the feed's id: title and publication date. */
	public static PushMessages getMessages(String channelId) {
		PushMessages messages = new PushMessages();
		RssChannel channel = new RssFeedStore(null).getChannel(channelId);
		if (channel != null) {
			for (RssItem item : channel.getItems()) {
				// An entry without a publication date gets a freshly created DateTime, used for
				// both dates of the message.
				DateTime date = item.getPubDate() != null ? item.getPubDate() : new DateTime();
				messages.addMessage(channelId, item.getTitle(), date, date);
			}
		}
		return messages;
	}

	/** Adds the alert messages of subscribed feeds as entries, each text once. */
	public static void updateFromMessages(Context context, PushMessages messages) {
		RssFeedStore feedStore = new RssFeedStore(context);
		for (String id : messages.getIds()) {
			RssChannel channel = feedStore.getChannel(id);
			// Messages for unknown feeds, or for feeds without a server subscription, are skipped.
			if (channel == null || channel.getSubscriptionId().isEmpty()) {
				continue;
			}
			for (int i = 0; i < messages.getMessageCount(id); i++) {
				// The message text becomes the title and there is no link, so the key is the text
				// and a repeated text is added once.
				RssItem item = new RssItem(channel.getId(), messages.getMessage(id, i), null, null, null, messages.getReceivedDate(id, i));
				if (find(channel, item) == null) {
					// Each new entry goes to the front, so messages A then B end up as B, A, then
					// the older entries.
					channel.getItems().add(0, item);
				}
			}
			feedStore.saveChannel(channel);
		}
	}

	public static RssItem find(RssChannel channel, RssItem item) {
		for (RssItem stored : channel.getItems()) {
			if (stored.getKey().equals(item.getKey())) {
				return stored;
			}
		}
		return null;
	}

	private void write(List<RssChannel> channels) {
		JSONArray array = new JSONArray();
		try {
			for (RssChannel channel : channels) {
				// Putting a null value removes the key in org.json, so null fields are left out
				// and read's opt defaults restore them as null.
				JSONObject json = new JSONObject().put("id", channel.getId()).put("name", channel.getName())
						.put("desc", channel.getDescription()).put("url", channel.getUrl())
						.put("push", channel.getPushId()).put("subscr", channel.getSubscriptionId());
				if (channel.getIcon() != null) {
					// A feed without an image has RssImage(null, -1), so only "iconId" is written.
					// read then finds no "icon" and passes null, and the RssChannel constructor
					// rebuilds the same empty image.
					json.put("icon", channel.getIcon().getUrl()).put("iconId", channel.getIcon().getBitmapId());
				}
				JSONArray items = new JSONArray();
				for (RssItem item : channel.getItems()) {
					items.put(new JSONObject().put("title", item.getTitle()).put("desc", item.getDescription())
							.put("link", item.getLink()).put("img", item.getImageUrl())
							.put("date", item.getPubDate() != null ? item.getPubDate().format(true) : null)
							.put("visited", item.isVisited()));
				}
				array.put(json.put("items", items));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		store.put(KEY, array.toString());
	}

	private static RssChannel read(JSONObject json) throws JSONException {
		RssImage icon = json.has("icon") ? new RssImage(json.getString("icon"), json.optInt("iconId", -1)) : null;
		RssChannel channel = new RssChannel(json.getString("id"), json.optString("name", null), json.optString("desc", null),
				json.optString("url", null), icon);
		channel.setPushId(json.optString("push", ""));
		channel.setSubscriptionId(json.optString("subscr", ""));
		JSONArray items = json.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			RssItem rssItem = new RssItem(channel.getId(), item.optString("title", null), item.optString("desc", null),
					item.optString("link", null), item.optString("img", null),
					item.has("date") ? DateTime.parse(item.getString("date")) : null);
			// A missing "visited" key reads as unread.
			rssItem.setVisited(item.optBoolean("visited"));
			channel.getItems().add(rssItem);
		}
		return channel;
	}
}
