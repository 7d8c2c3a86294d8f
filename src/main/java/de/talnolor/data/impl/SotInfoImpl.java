/*
 * Immutable record of the search-on-trip position that the constructor fills once. It holds a mode
 * and five names (train, current stop, connection location, connection, change target), and each
 * getter returns its value unchanged. None of the values is checked, so any of them may be null.
 */
package de.talnolor.data.impl;

import de.talnolor.data.SotInfo;
import de.talnolor.data.TalnolorDataTypes;

/**
 * Where a search on trip starts, as the server reported it.
 */
public class SotInfoImpl implements SotInfo {

	private final TalnolorDataTypes.SotMode mode;
	private final String trainName;
	private final String currentStopName;
	private final String connectionLocationName;
	private final String connectionName;
	private final String changeTargetName;

	/**
	 * Arguments map to the fields in order. Because five of them are Strings, swapping two at a
	 * call site still compiles.
	 */
	public SotInfoImpl(TalnolorDataTypes.SotMode mode, String trainName, String currentStopName,
			String connectionLocationName, String connectionName, String changeTargetName) {
		this.mode = mode;
		this.trainName = trainName;
		this.currentStopName = currentStopName;
		this.connectionLocationName = connectionLocationName;
		this.connectionName = connectionName;
		this.changeTargetName = changeTargetName;
	}

	@Override
	public TalnolorDataTypes.SotMode getMode() {
		return mode;
	}

	@Override
	public String getTrainName() {
		return trainName;
	}

	@Override
	public String getCurrentStopName() {
		return currentStopName;
	}

	@Override
	public String getConnectionLocationName() {
		return connectionLocationName;
	}

	@Override
	public String getConnectionName() {
		return connectionName;
	}

	@Override
	public String getChangeTargetName() {
		return changeTargetName;
	}
}
