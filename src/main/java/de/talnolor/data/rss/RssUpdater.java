/*
 * Fetches a feed's document through the given connection and rebuilds the feed from it, starting
 * from the old RssChannel. update requests the bytes and parse reads the XML events in one pass,
 * collecting the feed's fields and one RssItem per item element. It then merges the result with
 * the old feed: the id, URL, push id and subscription id carry over, and the icon keeps its bitmap
 * id only if its URL is unchanged. Each entry also takes its old counterpart's read state and,
 * when it has no date, that entry's earlier date.
 */
package de.talnolor.data.rss;

import android.content.Context;
import android.util.Xml;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.DateTime;
import de.talnolor.push.TalnolorConnection;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Loads a feed's RSS 2.0 document and reads its title, description, image and entries (title, link,
 * description, publication date, image enclosure).
 */
public final class RssUpdater {

	private RssUpdater() {
	}

	/**
	 * The feed with the entries now published; entries read before keep their read state.
	 *
	 * @throws ErrorInfo when the document cannot be loaded or read
	 */
	public static RssChannel update(Context context, RssChannel channel, TalnolorConnection connection) throws ErrorInfo {
		// Errors from the request itself are not caught here; only failures while reading the
		// document become the ErrorInfo below.
		byte[] document = connection.requestBytes(channel.getUrl(), new Hashtable<String, String>());
		try {
			return parse(channel, document);
		} catch (XmlPullParserException | IOException e) {
			throw new ErrorInfo(-1, "PARSE");
		}
	}

	private static RssChannel parse(RssChannel old, byte[] document) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(document), null);
		String imageUrl = old.getIcon() != null ? old.getIcon().getUrl() : null;
		// These start from the old values, so a document without a feed title, description or
		// image keeps the ones stored before.
		String channelName = old.getName(), channelDescription = old.getDescription();
		String title = null, link = null, description = null, enclosure = null, date = null;
		boolean inItem = false;
		boolean inImage = false;
		StringBuilder text = new StringBuilder();
		List<RssItem> items = new ArrayList<>();
		// The buffer is cleared at every start and end tag, so at an end tag it holds only the
		// text since the previous tag. For <title>News</title> the value is "News".
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				text.setLength(0);
				if ("item".equals(parser.getName())) {
					inItem = true;
					// Resetting at each item start stops an item that lacks a field from
					// inheriting the previous item's value.
					title = link = description = enclosure = date = null;
				} else if ("image".equals(parser.getName())) {
					inImage = true;
				} else if (inItem && "enclosure".equals(parser.getName())) {
					String type = parser.getAttributeValue(null, "type");
					// An enclosure counts if its type is missing or starts with "image", so an
					// audio/mpeg one is skipped. When several match, the last one wins.
					if (type == null || type.startsWith("image")) {
						enclosure = parser.getAttributeValue(null, "url");
					}
				}
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				String value = text.toString().trim();
				String name = parser.getName();
				if ("item".equals(name)) {
					inItem = false;
					// The date is parsed when the item closes. A missing or unreadable date
					// becomes null and is filled in during the merge below.
					items.add(new RssItem(old.getId(), title, description, link, enclosure, parseDate(date)));
				} else if ("image".equals(name)) {
					inImage = false;
				} else if (inImage && "url".equals(name)) {
					imageUrl = value;
				} else if (!inItem && !inImage && "title".equals(name)) {
					channelName = value;
				} else if (!inItem && !inImage && "description".equals(name)) {
					channelDescription = value;
				} else if (inItem && "title".equals(name)) {
					title = value;
				} else if (inItem && "link".equals(name)) {
					link = value;
				} else if (inItem && "description".equals(name)) {
					description = value;
				} else if (inItem && "pubDate".equals(name)) {
					date = value;
				}
				text.setLength(0);
			}
		}
		// With a new or removed image URL the old bitmap id is dropped, and -1 is passed in its
		// place.
		boolean sameImage = old.getIcon() != null && imageUrl != null && imageUrl.equals(old.getIcon().getUrl());
		RssChannel channel = new RssChannel(old.getId(), channelName, channelDescription, old.getUrl(),
				imageUrl == null ? null : new RssImage(imageUrl, sameImage ? old.getIcon().getBitmapId() : -1));
		channel.setPushId(old.getPushId());
		channel.setSubscriptionId(old.getSubscriptionId());
		for (RssItem item : items) {
			// The entry of the old feed that RssFeedStore.find matches, or null for an entry first
			// seen in this document.
			RssItem known = RssFeedStore.find(old, item);
			if (item.getPubDate() == null) {
				// an entry without a date is dated when it was first read
				item = new RssItem(old.getId(), item.getTitle(), item.getDescription(), item.getLink(), item.getImageUrl(),
						known != null && known.getPubDate() != null ? known.getPubDate() : new DateTime());
			}
			// The read state moves from old to new. Entries that are no longer in the document
			// simply drop out of the result.
			if (known != null && known.isVisited()) {
				item.setVisited();
			}
			channel.getItems().add(item);
		}
		return channel;
	}

	/** Reads an RFC 822 date ("Wed, 16 Dec 2026 13:00:00 +0100"); null if there is none or it does not read. */
	private static DateTime parseDate(String value) {
		if (value == null) {
			return null;
		}
		try {
			// Locale.US lets English day and month names parse whatever the device language is.
			// The formatter is made per call, so no instance is shared between threads.
			return new DateTime(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(value));
		} catch (ParseException e) {
			return null;
		}
	}
}
