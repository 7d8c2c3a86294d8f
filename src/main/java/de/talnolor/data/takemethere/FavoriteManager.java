/*
 * Keeps the take-me-there items in memory, in order, and mirrors every change into the
 * "takemethere" preference store as one JSON array under "items". The single instance loads that
 * array when it is first requested. add, put and remove change the list, keep each item's position
 * equal to its index, and then rewrite the whole array. All public methods lock the instance, so
 * calls from several threads take turns.
 */
package de.talnolor.data.takemethere;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.talnolor.data.Location;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.ByteArrayTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The take-me-there items in their order, kept in the preference store "takemethere". Names are
 * unique.
 */
public class FavoriteManager {

	private static final String KEY = "items";
	private static FavoriteManager instance;

	private final List<TakeMeThereItem> items = new ArrayList<>();

	private FavoriteManager() {
		load();
	}

	public static synchronized FavoriteManager getInstance() {
		if (instance == null) {
			instance = new FavoriteManager();
		}
		return instance;
	}

	public synchronized int size() {
		return items.size();
	}

	public synchronized TakeMeThereItem get(int index) {
		return items.get(index);
	}

	/** The item with this name, or null. */
	public synchronized TakeMeThereItem get(String name) {
		// If two items share a name, the first in order is returned. A null name matches nothing,
		// so get(null) returns null and put(null, item) appends.
		for (TakeMeThereItem item : items) {
			if (item.getName() != null && item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}

	/** Adds the item at the end. */
	public synchronized void add(TakeMeThereItem item) {
		// The new item's position is the old size, which is its index after adding: with three
		// items it gets 3.
		item.setPosition(items.size());
		items.add(item);
		save();
	}

	/** Replaces the item stored under oldName, keeping its place; adds it if there is none. */
	public synchronized void put(String oldName, TakeMeThereItem item) {
		TakeMeThereItem old = get(oldName);
		if (old == null) {
			add(item);
			return;
		}
		// The replacement takes the old item's position and list slot, so the order on the bar
		// stays the same.
		item.setPosition(old.getPosition());
		items.set(items.indexOf(old), item);
		save();
	}

	public synchronized void remove(String name) {
		TakeMeThereItem item = get(name);
		if (item != null) {
			items.remove(item);
			// Later items move up one place: after removing position 1 of four, the remaining
			// positions 0, 2, 3 become 0, 1, 2.
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setPosition(i);
			}
			save();
		}
	}

	private void load() {
		String text = PreferenceManager.getStore("takemethere").get(KEY);
		if (text == null) {
			return;
		}
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				// The position comes from the array order, which save writes in list order. An
				// entry without "loc" gets no location.
				TakeMeThereItem item = new TakeMeThereItem(json.optString("name", null), json.optString("icon", null),
						json.has("loc") ? new Location(null, json.getString("loc")) : null, i);
				item.setInitials(json.optString("initials", null));
				if (json.has("photo")) {
					byte[] png = ByteArrayTools.decodeBase64(json.getString("photo"));
					item.setBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
				}
				items.add(item);
			}
		} catch (JSONException e) {
			// A malformed entry throws away everything read so far, so the manager starts empty
			// rather than with part of the list.
			items.clear();
		}
	}

	private void save() {
		JSONArray array = new JSONArray();
		try {
			for (TakeMeThereItem item : items) {
				JSONObject json = new JSONObject();
				json.put("name", item.getName());
				json.put("icon", item.getIconId());
				// org.json drops a key whose value is null. Items without a location, name, icon
				// or initials are therefore saved without that key, and load treats the key as
				// missing.
				json.put("loc", item.getLocation() != null ? item.getLocation().getData() : null);
				json.put("initials", item.getInitials());
				if (item.getBitmap() != null) {
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					// PNG is lossless, so the quality argument has no effect. The bytes are
					// Base64-encoded so they fit into the JSON text.
					item.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
					json.put("photo", ByteArrayTools.encodeBase64(png.toByteArray()));
				}
				array.put(json);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		PreferenceStore store = PreferenceManager.getStore("takemethere");
		store.put(KEY, array.toString());
	}
}
