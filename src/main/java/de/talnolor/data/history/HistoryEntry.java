package de.talnolor.data.history;

import de.talnolor.data.Location;

/**
 * A location in the history.
 */
public class HistoryEntry extends HistoryItem {

	private final Location location;

	public HistoryEntry(Location location) {
		this.location = location;
	}

	/** The place, under the name the user gave the entry where there is one; it stays the same place (same data). */
	public Location getLocation() {
		return getAlias() == null ? location : new NamedLocation(location, getAlias());
	}

	/** Whether the entry can be handed to other devices: a fixed place, not "current position". */
	public boolean isSyncable() {
		return location.getType() != Location.TYPE_CURRENT_POSITION;
	}

	@Override
	public boolean supportsAlias() {
		return true;
	}

	@Override
	public String getData() {
		return location.getData();
	}

	/** A place shown under another name. */
	private static final class NamedLocation extends Location {

		private final String alias;

		NamedLocation(Location place, String alias) {
			super(place.getName(), place.getData());
			setDescription(place.getDescription());
			setProducts(place.getProducts());
			this.alias = alias;
		}

		@Override
		public String getName() {
			return alias;
		}
	}
}
