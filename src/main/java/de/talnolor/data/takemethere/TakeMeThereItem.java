package de.talnolor.data.takemethere;

import android.graphics.Bitmap;

import de.talnolor.data.Location;

/**
 * A favourite destination on the take-me-there bar: a name, a place and an icon, a photo or
 * initials to show.
 */
public class TakeMeThereItem {

	private String name;
	private Location location;
	private int position;
	private String initials;
	private String imagePath;
	private Bitmap bitmap;

	public TakeMeThereItem() {
	}

	public TakeMeThereItem(String name, String iconId, Location location, int position) {
		this.name = name;
		this.imagePath = iconId;
		this.location = location;
		this.position = position;
	}

	/** A copy to edit, so that the item itself changes only when the copy is stored. */
	public TakeMeThereItem(TakeMeThereItem other) {
		this(other.name, other.imagePath, other.location, other.position);
		initials = other.initials;
		bitmap = other.bitmap;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Id of the icon among the take-me-there icons, or null: the same as {@link #getImagePath()}. */
	public String getIconId() {
		return imagePath;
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

	/** Id of the chosen icon (see {@link de.talnolor.utils.TakeMeThereIconProvider#getIconIds()}), or null. */
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/** The photo once loaded or picked. */
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
