package de.talnolor.data.rss;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import de.talnolor.storage.PreferenceManager;

/**
 * The image of a feed: its address and, once loaded, the picture kept in the bitmap store.
 */
public class RssImage {

	private final String url;
	private final int bitmapId;

	public RssImage(String url, int bitmapId) {
		this.url = url;
		this.bitmapId = bitmapId;
	}

	public String getUrl() {
		return url;
	}

	int getBitmapId() {
		return bitmapId;
	}

	/** The stored picture, or null while it is not loaded. */
	public Drawable getDrawable() {
		Bitmap bitmap = bitmapId >= 0 ? PreferenceManager.getBitmapStore().load(bitmapId) : null;
		return bitmap != null ? new BitmapDrawable(null, bitmap) : null;
	}
}
