package de.talnolor.storage;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * A named key/value store of strings, kept in the app's SharedPreferences.
 */
public class PreferenceStore {

	private final SharedPreferences preferences;

	PreferenceStore(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/** Returns the stored value, or null when the key is not set. */
	public String get(String key) {
		return preferences.getString(key, null);
	}

	public void put(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public void remove(String key) {
		preferences.edit().remove(key).apply();
	}

	public boolean contains(String key) {
		return preferences.contains(key);
	}

	/** A copy of the keys, so callers may remove entries while they iterate. */
	public List<String> keys() {
		return new ArrayList<>(preferences.getAll().keySet());
	}

	public void clear() {
		preferences.edit().clear().apply();
	}
}
