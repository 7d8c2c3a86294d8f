/*
 * Static holder for the app's stores. init must run before getStore or getBitmapStore, because
 * both read the saved context. Each store name maps to a private SharedPreferences file whose name
 * starts with "store_".
 */
package de.talnolor.storage;

import android.content.Context;

/**
 * Hands out the app's named preference stores and its bitmap store.
 */
public final class PreferenceManager {

	private static final String PREFIX = "store_";

	private static Context context;
	private static BitmapStore bitmapStore;

	private PreferenceManager() {
	}

	public static void init(Context ctx) {
		// Keeps the application context when there is one, so no activity is held; otherwise it
		// keeps the given context.
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static PreferenceStore getStore(String name) {
		return new PreferenceStore(context.getSharedPreferences(PREFIX + name, Context.MODE_PRIVATE));
	}

	public static synchronized BitmapStore getBitmapStore() {
		if (bitmapStore == null) {
			// The bitmap store keeps its id counter in the "bitmapstore" preferences.
			bitmapStore = new BitmapStore(context, getStore("bitmapstore"));
		}
		return bitmapStore;
	}
}
