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

	public Location getLocation() {
		return location;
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
}
