package de.talnolor.data.takemethere;

import android.graphics.Bitmap;

import de.talnolor.data.Location;

/**
 * A favourite destination on the take-me-there bar: a name, a place and an icon, a photo or
 * initials to show.
 */
public class TakeMeThereItem {

	private String name;
	private String iconId;
	private Location location;
	private int position;
	private String initials;
	private String imagePath;
	private Bitmap bitmap;

	public TakeMeThereItem() {
	}

	public TakeMeThereItem(String name, String iconId, Location location, int position) {
		this.name = name;
		this.iconId = iconId;
		this.location = location;
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Name of the icon drawable, or null. */
	public String getIconId() {
		return iconId;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	/** Place on the bar, from 0. */
	public int getPosition() {
		return position;
	}

	void setPosition(int position) {
		this.position = position;
	}

	/** Letters shown instead of an icon, or null. */
	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	/** File of the photo shown instead of an icon, or null. */
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/** The photo once loaded or picked; not stored. */
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
