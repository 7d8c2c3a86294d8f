/*
 * Maps a POI icon name such as "poi3" or "p3" to a drawable from a resource array, falling back to
 * a default icon.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.common.R;

import java.util.Locale;

public class PoiIcon {

	private final Context context;
	private final int iconIndex;

	public PoiIcon(Context context, String poiIcon) {
		this.context = context;
		this.iconIndex = parseIconIndex(poiIcon);
	}

	/**
	 * "poi" is tested before "p" because it also starts with "p"; e.g. "POI12" becomes index 11,
	 * while null, "p" alone or "abc" give -1.
	 */
	private int parseIconIndex(String poiIcon) {
		if (poiIcon != null) {
			if (poiIcon.toLowerCase(Locale.ROOT).startsWith("poi")) {
				poiIcon = poiIcon.substring(3); //cut "poi"
			} else if (poiIcon.toLowerCase(Locale.ROOT).startsWith("p")) {
				poiIcon = poiIcon.substring(1); //cut "p"
			}
			try {
				return Integer.parseInt(poiIcon) - 1; //zero-based index
			} catch (NumberFormatException ignored) {
				return -1;
			}
		}
		return -1;
	}

	public int getIconResId() {
		TypedArray icons = context.getResources().obtainTypedArray(R.array.haf_poi_icons);
		int resId = R.drawable.haf_poi_default;
		// An index of -1 or past the array's end keeps the default; recycle releases the
		// TypedArray after the lookup.
		if (iconIndex >= 0 && iconIndex < icons.length()) {
			resId = icons.getResourceId(iconIndex, R.drawable.haf_poi_default);
		}

		icons.recycle();
		return resId;
	}

	public Drawable getIconDrawable() {
		int resId = getIconResId();
		return ContextCompat.getDrawable(context, resId);
	}
}
