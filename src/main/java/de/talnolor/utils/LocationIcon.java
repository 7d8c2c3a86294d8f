package de.talnolor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.common.R;
import de.talnolor.data.Location;

/**
 * The icon of a location, chosen by its type: stop, address, point of interest or the current
 * position; other types get the unknown-location icon.
 */
public class LocationIcon {

	private final Context context;
	private final Location location;

	public LocationIcon(Context context, Location location) {
		this.context = context;
		this.location = location;
	}

	public int getIconRes() {
		switch (location != null ? location.getType() : -1) {
			case Location.TYPE_STATION:
				return R.drawable.haf_loc_halt;
			case Location.TYPE_ADDRESS:
				return R.drawable.haf_loc_adress;
			case Location.TYPE_POI:
				return R.drawable.haf_loc_poi;
			case Location.TYPE_CURRENT_POSITION:
				return R.drawable.haf_loc_currpos;
			default:
				return R.drawable.haf_ic_loc_unknown;
		}
	}

	public Drawable getDrawable() {
		return ContextCompat.getDrawable(context, getIconRes());
	}

	/** The icon drawn as a square bitmap of the given size in dp. */
	public Drawable toDrawable(float sizeDp) {
		int size = Math.max(1, AndroidUtils.dpToPx(context, sizeDp));
		Bitmap bitmap = BitmapUtils.drawableToBitmap(context, getDrawable(), size);
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
