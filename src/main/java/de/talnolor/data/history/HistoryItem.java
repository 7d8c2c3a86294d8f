package de.talnolor.data.history;

/**
 * An entry of a {@link HistoryList}: what was used, when, whether it is a favourite, and the name
 * the user gave it. Entries with the same data are the same entry.
 */
public abstract class HistoryItem {

	HistoryList<?> list;
	private String alias;
	private boolean favorite;
	private int position;
	private long timestamp = System.currentTimeMillis();
	private HistoryItemListener callback;

	/** The text form the list stores and recreates the entry from. */
	public abstract String getData();

	/** Whether the user may name the entry. */
	public boolean supportsAlias() {
		return false;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		boolean changed = alias == null ? this.alias != null : !alias.equals(this.alias);
		this.alias = alias;
		if (changed && list != null) {
			list.save();
		}
		if (changed && callback != null) {
			callback.onItemChanged(this);
		}
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		boolean changed = favorite != this.favorite;
		this.favorite = favorite;
		if (changed && callback != null) {
			callback.onFavoriteChanged(this);
		}
	}

	/** Sets the mark and, with save, writes the list the entry is in. */
	public void setFavorite(boolean favorite, boolean save) {
		setFavorite(favorite);
		if (save && list != null) {
			list.save();
		}
	}

	/** Sets who hears of changes to this entry. */
	public void setCallback(HistoryItemListener callback) {
		this.callback = callback;
	}

	/** Place in its list, from 0. */
	public int getPosition() {
		return position;
	}

	void setPosition(int position) {
		this.position = position;
	}

	/** When the entry was last used (milliseconds). */
	public long getTimestamp() {
		return timestamp;
	}

	void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && ((HistoryItem) other).getData().equals(getData());
	}

	@Override
	public int hashCode() {
		return getData().hashCode();
	}
}
