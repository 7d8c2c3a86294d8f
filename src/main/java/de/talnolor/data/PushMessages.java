package de.talnolor.data;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The state of the user's subscriptions as the server reports it: for each subscription id its
 * push type, status text and the alert messages sent for it.
 */
public class PushMessages {

	private static class Entry {
		int type;
		String status;
		final Vector<String> texts = new Vector<>();
		final Vector<DateTime> received = new Vector<>();
		final Vector<DateTime> relevant = new Vector<>();
	}

	private final Map<String, Entry> entries = new LinkedHashMap<>();

	public PushMessages() {
	}

	/**
	 * Reads a push server answer: "subscriptions" is a list of {subscriptionId, status,
	 * messages: [{text, received, relevant}]}, the times as ISO date-times.
	 *
	 * @param type the push type of all these subscriptions (2 connection, 3 interval)
	 */
	public PushMessages(Context context, JSONObject response, int type) throws JSONException {
		JSONArray subscriptions = response.optJSONArray("subscriptions");
		for (int i = 0; subscriptions != null && i < subscriptions.length(); i++) {
			JSONObject json = subscriptions.getJSONObject(i);
			String id = json.getString("subscriptionId");
			add(id, type, json.optString("status", null));
			JSONArray messages = json.optJSONArray("messages");
			for (int j = 0; messages != null && j < messages.length(); j++) {
				JSONObject message = messages.getJSONObject(j);
				DateTime received = DateTime.parse(message.getString("received"));
				addMessage(id, message.getString("text"), received,
						message.has("relevant") ? DateTime.parse(message.getString("relevant")) : received);
			}
		}
	}

	/** Adds or replaces the subscription's state; its messages are kept. */
	public void add(String id, int type, String status) {
		Entry entry = entry(id);
		entry.type = type;
		entry.status = status;
	}

	public void addMessage(String id, String text, DateTime received, DateTime relevant) {
		Entry entry = entry(id);
		entry.texts.add(text);
		entry.received.add(received);
		entry.relevant.add(relevant);
	}

	private Entry entry(String id) {
		Entry entry = entries.get(id);
		if (entry == null) {
			entry = new Entry();
			entries.put(id, entry);
		}
		return entry;
	}

	/** Takes over the subscriptions of other; an id in both keeps other's state. */
	public void merge(PushMessages other) {
		entries.putAll(other.entries);
	}

	public Vector<String> getIds() {
		return new Vector<>(entries.keySet());
	}

	public Vector<String> getSubscriptionIds() {
		return getIds();
	}

	public String getStatus(String id) {
		Entry entry = entries.get(id);
		return entry != null ? entry.status : null;
	}

	/** The push type of the subscription, -1 if unknown. */
	public int getPushType(String id) {
		Entry entry = entries.get(id);
		return entry != null ? entry.type : -1;
	}

	public int getMessageCount(String id) {
		Entry entry = entries.get(id);
		return entry != null ? entry.texts.size() : 0;
	}

	public String getMessage(String id, int index) {
		return entries.get(id).texts.get(index);
	}

	public DateTime getReceivedDate(String id, int index) {
		return entries.get(id).received.get(index);
	}

	public DateTime getRelevantDate(String id, int index) {
		return entries.get(id).relevant.get(index);
	}
}
