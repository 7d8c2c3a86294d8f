package de.talnolor.data.history;

import de.talnolor.storage.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A history list, newest first, kept in the preference store "history" under its name. Adding an
 * entry that is there already moves it to the front; favourites are kept when the list is cleared.
 */
public class HistoryList<T extends HistoryItem> {

	/** Recreates an entry from its text form. */
	public interface Factory<T> {
		T create(String data);
	}

	private final String name;
	private final Factory<T> factory;
	private final List<T> items = new ArrayList<>();
	private HistoryListener listener;
	private long changed;
	private boolean loaded;

	public HistoryList(String name, Factory<T> factory) {
		this.name = name;
		this.factory = factory;
	}

	public void setListener(HistoryListener listener) {
		this.listener = listener;
	}

	/** Reads the stored entries, once. */
	public synchronized void load() {
		if (!loaded) {
			reload();
		}
	}

	/** Reads the stored entries again; unreadable entries are dropped. */
	public synchronized void reload() {
		items.clear();
		loaded = true;
		String text = PreferenceManager.getStore("history").get(name);
		if (text != null) {
			try {
				JSONArray array = new JSONArray(text);
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					try {
						T item = factory.create(json.getString("d"));
						item.setAlias(json.optString("a", null));
						item.setFavorite(json.optBoolean("f"));
						item.setTimestamp(json.optLong("t"));
						item.list = this;
						items.add(item);
					} catch (RuntimeException e) {
						// an entry that no longer reads is left out
					}
				}
			} catch (JSONException e) {
				items.clear();
			}
		}
		renumber();
	}

	public synchronized int size() {
		load();
		return items.size();
	}

	public synchronized T get(int index) {
		load();
		return items.get(index);
	}

	/** The entry with the same data, or null. */
	public synchronized T find(HistoryItem item) {
		load();
		int index = items.indexOf(item);
		return index < 0 ? null : items.get(index);
	}

	/** Adds the entry at the front; an equal entry already there is replaced, keeping its name and favourite mark. */
	public synchronized void add(T item) {
		load();
		T old = find(item);
		if (old != null) {
			items.remove(old);
			item.setAlias(old.getAlias());
			item.setFavorite(item.isFavorite() || old.isFavorite());
		}
		item.setTimestamp(System.currentTimeMillis());
		insert(item, 0);
	}

	/** Puts an entry back at the given place (e.g. to undo a removal). */
	public synchronized void insert(T item, int position) {
		load();
		item.list = this;
		items.add(Math.max(0, Math.min(position, items.size())), item);
		changed();
	}

	public synchronized void remove(HistoryItem item) {
		load();
		T old = find(item);
		if (old != null) {
			items.remove(old);
			changed();
			if (listener != null) {
				listener.onItemDeleted(old);
			}
		}
	}

	/** Removes all entries but the favourites. */
	public synchronized void clear() {
		load();
		List<T> favorites = new ArrayList<>();
		for (T item : items) {
			if (item.isFavorite()) {
				favorites.add(item);
			}
		}
		items.retainAll(favorites);
		changed();
	}

	public synchronized int getFavoriteCount() {
		load();
		int count = 0;
		for (T item : items) {
			if (item.isFavorite()) {
				count++;
			}
		}
		return count;
	}

	/** Number of entries {@link #clear()} would remove. */
	public synchronized int getDeletableCount() {
		return size() - getFavoriteCount();
	}

	/**
	 * Whether the list changed after the given time (milliseconds).
	 *
	 * @param stored also count changes written through another list of the same name, and read them
	 */
	public synchronized boolean hasChangedSince(long time, boolean stored) {
		if (stored) {
			String written = PreferenceManager.getStore("history").get(name + ".t");
			long writtenTime = written != null ? Long.parseLong(written) : 0;
			if (writtenTime > changed) {
				reload();
				changed = writtenTime;
			}
		}
		return changed > time;
	}

	/** Writes the entries after a change made to one of them. */
	public synchronized void save() {
		changed();
	}

	private void changed() {
		renumber();
		changed = System.currentTimeMillis();
		PreferenceManager.getStore("history").put(name, toJson());
		PreferenceManager.getStore("history").put(name + ".t", String.valueOf(changed));
		if (listener != null) {
			listener.onListChanged(this);
		}
	}

	private void renumber() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setPosition(i);
		}
	}

	private String toJson() {
		JSONArray array = new JSONArray();
		try {
			for (T item : items) {
				array.put(new JSONObject().put("d", item.getData()).put("a", item.getAlias())
						.put("f", item.isFavorite()).put("t", item.getTimestamp()));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return array.toString();
	}
}
